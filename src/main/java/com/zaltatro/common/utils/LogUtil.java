/*
 * Every logging method here has an empty body, so the messages and exceptions passed in are
 * dropped. DEBUG is the constant false, and the two public flags start false; nothing in this
 * class reads them.
 */
package com.zaltatro.common.utils;

public class LogUtil {
    public static final boolean DEBUG = false;

    public static boolean enabled;

    public static boolean isDebug;

    public static void d(String tag, String msg) {
    }

    public static void debug(String tag, String msg) {
    }

    public static void error(Throwable tr) {
    }

    public static void info(String tag, String msg) {
    }

    public static void log(String tag, String msg) {
    }

    public static void printException(Exception e) {
    }

    public static void trace(String msg) {
    }

    public static void trace(String tag, String msg) {
    }

    public static void verbose(String tag, String msg) {
    }

    public static void debug(String msg) {
    }
}
