package com.zaltatro.common.utils;

public class LogUtil {
    public static final boolean DEBUG = false;

    public static boolean enabled;

    public static boolean isDebug;

    public static void d(String p0, String p1) {
    }

    public static void debug(String p0, String p1) {
    }

    public static void error(Throwable p0) {
    }

    public static void info(String p0, String p1) {
    }

    public static void log(String p0, String p1) {
    }

    public static void printException(Exception p0) {
    }

    public static void trace(String p0) {
    }

    public static void trace(String p0, String p1) {
    }

    public static void verbose(String p0, String p1) {
    }

    public static void debug(String p0) {
    }
}
