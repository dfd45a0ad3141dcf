/*
 * Logging and task helpers in which every method except runOnUiThread has an empty body. Messages
 * are dropped, and runnables handed to execute, post, postDelayed, runAsync or runInBackground
 * never run; getLogInfo returns null. Only runOnUiThread actually executes work.
 */
package com.zaltatro.common.utils;

import android.os.Handler;
import android.os.Looper;

public class LogUtils {
    public static final boolean DEBUG = false;

    public static boolean isDebug;

    public static void d(String tag, String msg) {
    }

    public static void debug(String tag, String msg) {
    }

    public static void e(ReflectiveOperationException e) {
    }

    public static void error(String msg, Throwable tr) {
    }

    public static void execute(Runnable runnable) {
    }

    public static String getLogInfo() { return null;
    }

    public static void log(String msg) {
    }

    public static void logDebug(String tag, String msg) {
    }

    public static void logException(ReflectiveOperationException e) {
    }

    public static void post(Runnable runnable) {
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
    }

    public static void removeCallbacks(Runnable runnable) {
    }

    public static void runAsync(Runnable runnable) {
    }

    public static void runInBackground(Runnable runnable) {
    }

    /** Runs the runnable on the main thread: at once when called there, else posted to it. */
    public static void runOnUiThread(Runnable runnable) {
        // Comparing the caller's looper with the main one chooses between running inline, which
        // keeps the call synchronous on the UI thread, and posting.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            // A fresh Handler on each call is enough, since it only needs to reach the main
            // looper; the runnable then runs after whatever is already queued there.
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
