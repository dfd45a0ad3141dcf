package com.zaltatro.common.utils;

import com.zaltatro.common.exception.PlayException;
import com.zaltatro.common.exceptions.PlaybackException;
import org.json.JSONException;

public class KGLog {
    public static final boolean DEBUG = false;

    public static final boolean LOG_ENABLED = false;

    public static final boolean VERBOSE = false;

    public static boolean debug;

    public static boolean debugEnabled;

    public static boolean e;

    public static boolean enabled;

    public static boolean isDebug;

    public static void b(String p0, String p1) {
    }

    public static boolean c() { return false;
    }

    public static void d(String p0, String p1) {
    }

    public static void debug(String p0) {
    }

    public static void debug(String p0, String p1) {
    }

    public static void e(Object p0) {
    }

    public static void e(PlayException p0) {
    }

    public static void e(PlaybackException p0) {
    }

    public static void e(String p0, String p1) {
    }

    public static void error(Object p0) {
    }

    public static void error(String p0, Object p1) {
    }

    public static void f(String p0, String p1) {
    }

    public static void forceLog(String p0, String p1) {
    }

    public static Object getCallerInfo() { return null;
    }

    public static String getStackInfo() { return null;
    }

    public static String getStackTraceInfo() { return null;
    }

    public static void i(String p0, String p1) {
    }

    public static void info(String p0) {
    }

    public static void info(String p0, String p1) {
    }

    public static void init() {
    }

    public static boolean isDebug() { return false;
    }

    public static boolean isDebugEnabled() { return false;
    }

    public static boolean isDebugMode() { return false;
    }

    public static boolean isDebugVersion() { return false;
    }

    public static boolean isEnabled() { return false;
    }

    public static boolean isLogEnabled() { return false;
    }

    public static boolean isLogToFileEnabled() { return false;
    }

    public static boolean isStrictMode() { return false;
    }

    public static boolean isTestEnv() { return false;
    }

    public static boolean isTestMode() { return false;
    }

    public static boolean isVerbose() { return false;
    }

    public static void log(String p0) {
    }

    public static void log(String p0, Object p1) {
    }

    public static void logDebug(String p0, String p1) {
    }

    public static void logDetail(String p0, String p1) {
    }

    public static void logError(Object p0) {
    }

    public static void logError(String p0, Object p1) {
    }

    public static void logException(Object p0) {
    }

    public static void logInfo(String p0, String p1) {
    }

    public static void logMessage(String p0) {
    }

    public static void logThrowable(Throwable p0) {
    }

    public static void logThrowable(String p0, Exception p1) {
    }

    public static void logTime(String p0, String p1) {
    }

    public static void logToFile(String p0) {
    }

    public static void logToFile(String p0, String p1) {
    }

    public static void logWithTag(String p0, String p1) {
    }

    public static void mark(String p0) {
    }

    public static void print(String p0) {
    }

    public static void print(String p0, String p1) {
    }

    public static void printError(Throwable p0) {
    }

    public static void printException(Object p0) {
    }

    public static void printStackTrace(Throwable p0) {
    }

    public static void printThrowable(Throwable p0) {
    }

    public static void recordThrowable(Exception p0) {
    }

    public static void timing(String p0, String p1) {
    }

    public static void trace(String p0) {
    }

    public static void trace(String p0, String p1) {
    }

    public static void uploadException(JSONException p0) {
    }

    public static void v(String p0, String p1) {
    }

    public static void verbose(String p0, String p1) {
    }

    public static void w(String p0, String p1) {
    }

    public static void warn(String p0, String p1) {
    }
}
