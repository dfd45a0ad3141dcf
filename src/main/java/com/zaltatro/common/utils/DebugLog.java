/*
 * Logging entry points in several spellings, for messages, tags and throwables, plus public switch
 * fields and two enabled queries. Every logging method body is empty, so nothing is written
 * anywhere, whatever is passed in. isDebugEnabled() and isEnabled() answer false whatever the
 * public fields hold. The fields are plain static booleans that start false and that any caller
 * can change.
 */
package com.zaltatro.common.utils;

import android.content.ActivityNotFoundException;

public class DebugLog {
    /**
     * A compile-time constant, so javac drops any code guarded by if (DebugLog.DEBUG) from the
     * build.
     */
    public static final boolean DEBUG = false;

    public static boolean enabled;

    public static boolean isDebug;

    /**
     * Shares its name with the isDebugEnabled() method; Java keeps fields and methods apart, so
     * DebugLog.isDebugEnabled and DebugLog.isDebugEnabled() are separate things.
     */
    public static boolean isDebugEnabled;

    public static void d(String msg) {
    }

    public static void d(String tag, String msg) {
    }

    public static void debug(String tag, String msg) {
    }

    public static void e(Throwable e) {
    }

    public static void error(Object msg) {
    }

    public static void error(String tag, String msg) {
    }

    public static void i(String tag, String msg) {
    }

    public static void info(String tag, String msg) {
    }

    public static boolean isDebugEnabled() { return false;
    }

    public static boolean isEnabled() { return false;
    }

    public static void log(String msg) {
    }

    public static void log(String tag, String msg) {
    }

    public static void logDebug(String tag, String msg) {
    }

    public static void logError(Throwable e) {
    }

    public static void logException(Throwable e) {
    }

    public static void logInfo(String tag, String msg) {
    }

    public static void logMessage(String msg) {
    }

    public static void logVerbose(String tag, String msg) {
    }

    public static void print(String msg) {
    }

    public static void print(String tag, String msg) {
    }

    public static void printException(Throwable e) {
    }

    public static void printStackTrace(ActivityNotFoundException e) {
    }

    public static void trace(String tag, String msg) {
    }

    public static void logDebug(String msg) {
    }

    public static void logWithTag(String tag, String msg) {
    }

    public static void logError(String tag, String msg) {
    }
}
