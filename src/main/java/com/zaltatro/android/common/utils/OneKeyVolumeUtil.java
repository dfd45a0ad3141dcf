package com.zaltatro.android.common.utils;

import android.content.Context;
import android.media.AudioManager;

import com.zaltatro.common.app.KGCommonApplication;

/**
 * One-key volume: when the setting is on, the pages raise the music to full volume with one step
 * (the lock screen does so as it opens).
 */
public class OneKeyVolumeUtil {
    private static final String PREFS = "one_key_volume";

    public static boolean isOneKeyEnabled() {
        return KGCommonApplication.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getBoolean("enabled", false);
    }

    /** Sets the music to its maximum (toMax) or back one step, showing the system's slider when asked. */
    public static void adjustVolume(Context context, boolean showUi, boolean toMax) {
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audio == null) {
            return;
        }
        int flags = showUi ? AudioManager.FLAG_SHOW_UI : 0;
        if (toMax) {
            audio.setStreamVolume(AudioManager.STREAM_MUSIC, audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), flags);
        } else {
            audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, flags);
        }
    }
}
