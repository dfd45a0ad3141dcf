package com.garsavik.aic.common.util.foundation;

import android.util.Log;

/**
 * The course library's log: debug, info and error lines under a tag.
 */
public class Logger {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
