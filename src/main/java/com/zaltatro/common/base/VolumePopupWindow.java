package com.zaltatro.common.base;

import android.content.Context;
import android.media.AudioManager;

/** The volume control that the volume keys raise: sets the music volume and shows the system's bar. */
public class VolumePopupWindow {

    private final AudioManager audioManager;
    private boolean showing;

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
        showing = true;
    }

    /** The volume bar shows since the last change of volume. */
    public boolean isShowing() {
        return showing;
    }

    public void dismiss() {
        showing = false;
    }

    /** Back to the state before any change: the bar is hidden. */
    public void resetState() {
        showing = false;
    }
}
