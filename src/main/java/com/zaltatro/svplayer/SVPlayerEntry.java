package com.zaltatro.svplayer;

import android.content.Context;

/**
 * The short-video player library's start: it keeps the application context that the players and
 * the video cache use.
 */
public class SVPlayerEntry {

    public static Context sAppContext;

    public static void init(Context context) {
        if (context != null) {
            sAppContext = context.getApplicationContext();
            VideoCacheEntry.sAppContext = sAppContext;
        }
    }

    public static Context getContext() {
        return sAppContext;
    }
}
