package com.zaltatro.framework.service.util;

import android.util.Log;

/**
 * Log of the main screen's dealings with the service.
 */
public class ServiceLogger {
    public static void log(String tag, String message) {
        Log.i(tag, message);
    }
}
