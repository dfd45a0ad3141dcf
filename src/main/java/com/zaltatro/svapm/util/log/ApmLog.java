/*
 * Writes the performance monitor's messages to the Android log, at info or debug level under the
 * caller's tag.
 */
package com.zaltatro.svapm.util.log;

import android.util.Log;

/**
 * The short-video performance monitor's log.
 */
public final class ApmLog {

    private ApmLog() {
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
