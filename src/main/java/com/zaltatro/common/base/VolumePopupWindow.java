package com.zaltatro.common.base;

import android.content.Context;
import android.media.AudioManager;

/** The volume control that the volume keys raise: sets the music volume and shows the system's bar. */
public class VolumePopupWindow {

    private final AudioManager audioManager;

    public VolumePopupWindow(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /** Sets the music volume, kept within 0 and the maximum. */
    public void setVolume(int volume) {
        if (audioManager == null) {
            return;
        }
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, Math.max(0, Math.min(max, volume)),
                AudioManager.FLAG_SHOW_UI);
    }
}
