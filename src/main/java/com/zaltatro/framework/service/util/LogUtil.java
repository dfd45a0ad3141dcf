/*
 * Thin pass-through to android.util.Log at info and error level, with tag and message unchanged.
 */
package com.zaltatro.framework.service.util;

import android.util.Log;

/**
 * Log of the playback service's side.
 */
public class LogUtil {
    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void e(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
