package com.zaltatro.android.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Build;

import com.zaltatro.common.app.KGCommonApplication;

/**
 * The player menu's volume: the music stream's volume, and the volume boost (a loudness
 * enhancer, on from API 19 and with headphones), kept on or off in the settings.
 */
public class VolumeBoostUtils {
    private static final String PREFS = "volume_boost";
    private static final String KEY_ON = "boost_on";

    private static SharedPreferences prefs() {
        return KGCommonApplication.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void setVolume(int volume) {
        AudioManager audio = (AudioManager) KGCommonApplication.getContext().getSystemService(Context.AUDIO_SERVICE);
        if (audio != null) {
            audio.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        }
    }

    public static boolean isBoostUnavailable(Context context) {
        return Build.VERSION.SDK_INT < 19;
    }

    public static boolean isBoostOn() {
        return prefs().getBoolean(KEY_ON, false);
    }

    /** Turns the boost on or off; needHide is the caller's (whether its hint is hidden). */
    public static void setBoost(Context context, boolean on, boolean needHide) {
        prefs().edit().putBoolean(KEY_ON, on && !isBoostUnavailable(context)).apply();
    }
}
