package com.zaltatro.framework.musicfees.feesmgr.log;

import android.os.SystemClock;

import com.zaltatro.common.utils.KGLog;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Times a traced flow: {@link #start} marks its beginning under a tag, each {@link #step} logs the
 * time since the start, and {@link #end} logs the total and forgets the tag.
 */
public final class FeesLogger {
    private static final String TAG = "FeesLogger";
    private static final Map<String, Long> sStarts = new ConcurrentHashMap<>();

    private FeesLogger() {
    }

    public static void start(String tag) {
        sStarts.put(tag, SystemClock.elapsedRealtime());
        KGLog.d(TAG, tag + " start");
    }

    public static void step(String tag, String step) {
        KGLog.d(TAG, tag + " step " + step + " at " + elapsed(tag) + "ms");
    }

    public static void end(String tag, String message) {
        KGLog.d(TAG, tag + " end " + message + " after " + elapsed(tag) + "ms");
        sStarts.remove(tag);
    }

    /** Milliseconds since {@code tag} started, or -1 when it was not started. */
    static long elapsed(String tag) {
        Long start = sStarts.get(tag);
        return start == null ? -1 : SystemClock.elapsedRealtime() - start;
    }
}
