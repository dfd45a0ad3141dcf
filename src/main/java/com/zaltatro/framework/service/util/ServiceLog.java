/*
 * Static wrappers that pass a tag and a message straight to Android's Log at debug, info or error
 * level.
 */
package com.zaltatro.framework.service.util;

import android.util.Log;

/**
 * Log of the playback service's work.
 */
public class ServiceLog {
    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }
}
