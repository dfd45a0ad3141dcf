package com.zaltatro.svplayer;

import android.content.Context;

/**
 * The short-video player library's start: it keeps the application context that the players use.
 */
public class SVPlayerEntry {

    private static Context appContext;

    public static void init(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext();
        }
    }

    public static Context getContext() {
        return appContext;
    }
}
