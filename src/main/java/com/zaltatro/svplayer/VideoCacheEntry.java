package com.zaltatro.svplayer;

import android.content.Context;

/**
 * The video cache's set-up: the app's context, and whether it logs its file naming.
 */
public class VideoCacheEntry {

    public static Context sAppContext;

    private static boolean debug;

    public static boolean isDebug() {
        return debug;
    }
}
