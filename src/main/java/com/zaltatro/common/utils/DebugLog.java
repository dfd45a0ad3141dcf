package com.zaltatro.common.utils;

import android.content.ActivityNotFoundException;

public class DebugLog {
    public static final boolean DEBUG = false;

    public static boolean enabled;

    public static boolean isDebug;

    public static boolean isDebugEnabled;

    public static void d(String p0) {
    }

    public static void d(String p0, String p1) {
    }

    public static void debug(String p0, String p1) {
    }

    public static void e(Throwable p0) {
    }

    public static void error(Object p0) {
    }

    public static void error(String p0, String p1) {
    }

    public static void i(String p0, String p1) {
    }

    public static void info(String p0, String p1) {
    }

    public static boolean isDebugEnabled() { return false;
    }

    public static boolean isEnabled() { return false;
    }

    public static void log(String p0) {
    }

    public static void log(String p0, String p1) {
    }

    public static void logDebug(String p0, String p1) {
    }

    public static void logError(Throwable p0) {
    }

    public static void logException(Throwable p0) {
    }

    public static void logInfo(String p0, String p1) {
    }

    public static void logMessage(String p0) {
    }

    public static void logVerbose(String p0, String p1) {
    }

    public static void print(String p0) {
    }

    public static void print(String p0, String p1) {
    }

    public static void printException(Throwable p0) {
    }

    public static void printStackTrace(ActivityNotFoundException p0) {
    }

    public static void trace(String p0, String p1) {
    }

    public static void logDebug(String p0) {
    }

    public static void logWithTag(String p0, String p1) {
    }

    public static void logError(String p0, String p1) {
    }
}
