package com.zaltatro.android.app.player.helper;

import android.os.Build;

/** Whether this system can play the karaoke short videos: their player needs Android 5 or later. */
public class KtvListener {

    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
