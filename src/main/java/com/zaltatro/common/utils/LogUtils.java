package com.zaltatro.common.utils;

public class LogUtils {
    public static final boolean DEBUG = false;

    public static boolean isDebug;

    public static void d(String p0, String p1) {
    }

    public static void debug(String p0, String p1) {
    }

    public static void e(ReflectiveOperationException p0) {
    }

    public static void error(String p0, Throwable p1) {
    }

    public static void execute(Runnable p0) {
    }

    public static String getLogInfo() { return null;
    }

    public static void log(String p0) {
    }

    public static void logDebug(String p0, String p1) {
    }

    public static void logException(ReflectiveOperationException p0) {
    }

    public static void post(Runnable p0) {
    }

    public static void postDelayed(Runnable p0, long p1) {
    }

    public static void removeCallbacks(Runnable p0) {
    }

    public static void runAsync(Runnable p0) {
    }

    public static void runInBackground(Runnable p0) {
    }

    public static void runOnUiThread(Runnable p0) {
    }
}
