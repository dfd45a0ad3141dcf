package com.zaltatro.android.audiobook.helper;

import android.app.Activity;

/** The audiobook state changed: its setting is read again and its late start work runs. */
public class AudioBookHelper {

    public static void handle(Activity activity) {
        AudioBookStartupHelper.initConfig();
        AudioBookStartupHelper.initLater();
    }
}
