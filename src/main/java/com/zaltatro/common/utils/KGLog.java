/*
 * Static logging front end over android.util.Log: many alias methods funnel into println with a
 * level char, or into throwable for error objects. Debug, info and verbose output through println
 * is dropped unless DEBUG is set, while warnings and errors always pass. Beyond logcat it appends
 * timestamped lines to a file in the app's files folder, reads and deletes a saved native crash
 * text, and builds a native-category crash record with the current stack. setDebug keeps DEBUG and
 * its three copies in step; writing one field directly leaves the others unchanged.
 */
package com.zaltatro.common.utils;

import com.zaltatro.common.entity.SoCrashInfo;

import com.zaltatro.common.entity.CrashLogEntity;

import android.util.Log;

import com.zaltatro.common.exception.PlayException;
import com.zaltatro.common.exceptions.PlaybackException;

import org.json.JSONException;

/** The app's log: to logcat while DEBUG is on; errors always. */
public class KGLog {
    /**
     * Used whenever a caller passes no tag or a null tag.
     */
    private static final String TAG = "KGLog";
    /**
     * The only flag println consults; isDebug(), isDebugEnabled, isDebugMode, isDebugVersion,
     * isDebugOn and isVerbose all return it.
     */
    public static boolean DEBUG = false;
    public static final boolean LOG_ENABLED = true;
    public static final boolean VERBOSE = false;
    /**
     * Mirrors DEBUG only when set through setDebug; println never reads it.
     */
    public static boolean debug;
    public static boolean debugEnabled;
    /**
     * Returned by isEnabled and isLogEnabled; println does not check it.
     */
    public static boolean enabled = true;
    public static boolean isDebug;

    /** Turns the debug log on or off (the flags that callers read follow it). */
    public static void setDebug(boolean on) {
        DEBUG = on;
        debug = on;
        debugEnabled = on;
        isDebug = on;
    }

    /**
     * Filters first: levels 'e' and 'w' always pass, any other level needs DEBUG; a null tag
     * becomes TAG, a null msg the text 'null', and an unknown level char goes to Log.d.
     */
    private static void println(char level, String tag, Object msg, Throwable t) {
        if (level != 'e' && level != 'w' && !DEBUG) {
            return;
        }
        String text = String.valueOf(msg);
        String tg = tag == null ? TAG : tag;
        switch (level) {
            case 'v': Log.v(tg, text, t); break;
            case 'i': Log.i(tg, text, t); break;
            case 'w': Log.w(tg, text, t); break;
            case 'e': Log.e(tg, text, t); break;
            default: Log.d(tg, text, t); break;
        }
    }

    /**
     * A Throwable is logged at error level with its message as text and its stack trace attached;
     * anything else, null included, is logged as its string form without a trace.
     */
    private static void throwable(Object t) {
        if (t instanceof Throwable) {
            println('e', TAG, ((Throwable) t).getMessage(), (Throwable) t);
        } else {
            println('e', TAG, t, null);
        }
    }

    public static void d(String tag, Object msg) {
        println('d', tag, msg, null);
    }

    public static void debug(Object msg) {
        println('d', TAG, msg, null);
    }

    public static void debug(String tag, Object msg) {
        println('d', tag, msg, null);
    }

    public static void e(Object t) {
        throwable(t);
    }

    public static void e(PlayException t) {
        throwable(t);
    }

    public static void e(PlaybackException t) {
        throwable(t);
    }

    public static void e(String tag, Object msg) {
        println('e', tag, msg, null);
    }

    public static void error(Object t) {
        throwable(t);
    }

    public static void error(String tag, Object msg) {
        println('e', tag, msg, null);
    }

    public static void f(String tag, Object msg) {
        println('d', tag, msg, null);
    }

    /**
     * Skips println, so it logs at debug level whatever DEBUG says, with the tag passed through
     * unchanged.
     */
    public static void forceLog(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static String getCallerInfo() {
        // Index 0 is getCallerInfo itself, so index 1 is the frame that called it; an empty string
        // if the trace is that short.
        StackTraceElement[] st = new Throwable().getStackTrace();
        return st.length > 1 ? st[1].toString() : "";
    }

    public static String getStackInfo() {
        // The trace begins at this method, and getStackTraceInfo gives the same text.
        return Log.getStackTraceString(new Throwable());
    }

    public static String getStackTraceInfo() {
        return Log.getStackTraceString(new Throwable());
    }

    public static void i(String tag, Object msg) {
        println('i', tag, msg, null);
    }

    public static void info(Object msg) {
        println('i', TAG, msg, null);
    }

    public static void info(String tag, Object msg) {
        println('i', tag, msg, null);
    }

    public static void init() {
    }

    public static boolean isDebug() {
        return DEBUG;
    }

    public static boolean isDebugEnabled() {
        return DEBUG;
    }

    public static boolean isDebugMode() {
        return DEBUG;
    }

    public static boolean isDebugVersion() {
        return DEBUG;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean isLogEnabled() {
        return enabled;
    }

    /**
     * Always false; the logToFile methods below only reach logcat, while fileLog is what writes to
     * disk.
     */
    public static boolean isLogToFileEnabled() {
        return false;
    }

    public static boolean isStrictMode() {
        return false;
    }

    public static boolean isTestEnv() {
        return false;
    }

    public static boolean isTestMode() {
        return false;
    }

    public static boolean isVerbose() {
        return DEBUG;
    }

    public static void log(Object msg) {
        println('d', TAG, msg, null);
    }

    public static void log(String tag, Object msg) {
        println('d', tag, msg, null);
    }

    public static void logDebug(String tag, Object msg) {
        println('d', tag, msg, null);
    }

    public static void logDetail(String tag, Object msg) {
        println('d', tag, msg, null);
    }

    public static void logError(Object t) {
        throwable(t);
    }

    public static void logError(String tag, Object msg) {
        println('e', tag, msg, null);
    }

    public static void logException(Throwable t) {
        throwable(t);
    }

    public static void logInfo(String tag, Object msg) {
        println('i', tag, msg, null);
    }

    public static void logMessage(Object msg) {
        println('d', TAG, msg, null);
    }

    public static void logThrowable(Throwable t) {
        throwable(t);
    }

    public static void logThrowable(String tag, Exception e) {
        // Unlike the throwable route, keeps the caller's tag; a null exception logs the text
        // 'null' with no trace.
        println('e', tag, e == null ? null : e.getMessage(), e);
    }

    public static void logTime(String tag, Object msg) {
        println('d', tag, msg, null);
    }

    public static void logToFile(Object msg) {
        println('d', TAG, msg, null);
    }

    public static void logToFile(String tag, Object msg) {
        println('d', tag, msg, null);
    }

    public static void logWithTag(String tag, Object msg) {
        println('d', tag, msg, null);
    }

    public static void mark(Object msg) {
        println('d', TAG, msg, null);
    }

    public static void print(Object msg) {
        println('d', TAG, msg, null);
    }

    public static void print(String tag, Object msg) {
        println('d', tag, msg, null);
    }

    public static void printError(Throwable t) {
        throwable(t);
    }

    public static void printException(Object t) {
        throwable(t);
    }

    public static void printStackTrace(Throwable t) {
        throwable(t);
    }

    public static void printThrowable(Throwable t) {
        throwable(t);
    }

    public static void recordThrowable(Exception t) {
        throwable(t);
    }

    public static void timing(String tag, Object msg) {
        println('d', tag, msg, null);
    }

    public static void trace(Object msg) {
        println('d', TAG, msg, null);
    }

    public static void trace(String tag, Object msg) {
        println('d', tag, msg, null);
    }

    public static void uploadException(JSONException t) {
        throwable(t);
    }

    public static void v(String tag, Object msg) {
        println('v', tag, msg, null);
    }

    public static void verbose(String tag, Object msg) {
        println('v', tag, msg, null);
    }

    public static void w(String tag, Object msg) {
        println('w', tag, msg, null);
    }

    public static void warn(Throwable t) {
        // The throwable is passed as the message, so only its toString is logged, without a stack
        // trace.
        println('w', TAG, t, null);
    }

    public static void warn(String tag, Object msg) {
        println('w', tag, msg, null);
    }

    public static boolean isDebugOn() {
        return DEBUG;
    }

    /**
     * File under the app's files folder, read by getSoCrashInfo and deleted by clearSoCrashInfo.
     */
    private static final String SO_CRASH_FILE = "so_crash_info";

    private static java.io.File appFile(String name) {
        // Null while the application context is unavailable; every caller then skips the file
        // work.
        android.content.Context c = com.zaltatro.common.app.KGCommonApplication.getContext();
        return c == null ? null : new java.io.File(c.getFilesDir(), name);
    }

    /** Appends a line to the app's log file (files/kglog.txt) and logs it while DEBUG is on. */
    public static synchronized void fileLog(String tag, Object msg) {
        // Logcat output still depends on DEBUG; the file line below is written regardless.
        println('d', tag, msg, null);
        java.io.File f = appFile("kglog.txt");
        if (f == null) {
            return;
        }
        // Append mode, platform default charset; the method is synchronized on the class so
        // concurrent calls write whole lines in turn.
        try (java.io.FileWriter w = new java.io.FileWriter(f, true)) {
            // Tab-separated: epoch milliseconds, tag, message, then a newline.
            w.write(System.currentTimeMillis() + "\t" + tag + "\t" + msg + "\n");
        } catch (java.io.IOException e) {
            println('e', TAG, "fileLog failed: " + e, null);
        }
    }

    /** The native crash left by the last run (first line its content, the rest its detail), or null. */
    public static SoCrashInfo getSoCrashInfo() {
        java.io.File f = appFile(SO_CRASH_FILE);
        if (f == null || !f.exists()) {
            return null;
        }
        try {
            String text = new String(java.nio.file.Files.readAllBytes(f.toPath()), "UTF-8");
            // E.g. lines A, B and C give content A and detail B and C; with no newline the detail
            // is empty.
            int nl = text.indexOf('\n');
            return nl < 0 ? new SoCrashInfo(text, "") : new SoCrashInfo(text.substring(0, nl), text.substring(nl + 1));
        } catch (java.io.IOException e) {
            return null;
        }
    }

    /**
     * Deletes the saved crash so the next getSoCrashInfo returns null; a missing file or context
     * is ignored.
     */
    public static void clearSoCrashInfo() {
        java.io.File f = appFile(SO_CRASH_FILE);
        if (f != null) {
            f.delete();
        }
    }

    /** A crash record for a failed check of the key library, to be reported. */
    public static CrashLogEntity createKgKeyCrashLog(String soInfo) {
        // String.valueOf turns a null soInfo into 'null'; the stack is captured here, so it starts
        // at this method and shows its callers.
        CrashLogEntity entity = new CrashLogEntity(String.valueOf(soInfo), Log.getStackTraceString(new Throwable()));
        entity.setType(String.valueOf(1004));
        entity.setCategory("native");
        return entity;
    }
}
