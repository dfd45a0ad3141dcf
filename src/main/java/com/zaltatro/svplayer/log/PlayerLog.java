/*
 * Sends the player's info and error lines to the logger set by registerLogger, or to logcat while
 * none is set; isDebug is a plain flag that the player's other classes read.
 */
package com.zaltatro.svplayer.log;

import android.util.Log;

/**
 * The short video player's log: lines go to the registered logger, else to logcat.
 */
public class PlayerLog {

    public static boolean isDebug = false;

    private static volatile IPlayerLog logger;

    public static void registerLogger(IPlayerLog playerLog) {
        logger = playerLog;
    }

    public static void i(String tag, String msg) {
        // Read once into a local so the null check and the call use the same logger even if
        // another thread registers one meanwhile.
        IPlayerLog current = logger;
        if (current != null) {
            current.i(tag, msg);
        } else {
            Log.i(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        IPlayerLog current = logger;
        if (current != null) {
            current.e(tag, msg);
        } else {
            Log.e(tag, msg);
        }
    }
}
