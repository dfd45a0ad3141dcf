package com.zaltatro.android.common.utils;

import android.content.Context;
import android.media.AudioManager;

import com.zaltatro.common.app.KGCommonApplication;

/** Puts the music volume back to a level the screen kept (while no page covers the main screen). */
public class AudioHelper {

    public static boolean isSupported() {
        return KGCommonApplication.getContext().getSystemService(Context.AUDIO_SERVICE) != null;
    }

    public static void apply(Object level, boolean showUi, boolean musicStream) {
        if (!(level instanceof Number)) {
            return;
        }
        AudioManager am = (AudioManager) KGCommonApplication.getContext().getSystemService(Context.AUDIO_SERVICE);
        am.setStreamVolume(musicStream ? AudioManager.STREAM_MUSIC : AudioManager.STREAM_SYSTEM, ((Number) level).intValue(),
                showUi ? AudioManager.FLAG_SHOW_UI : 0);
    }
}
