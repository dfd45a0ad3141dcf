package com.zaltatro.framework.musicfees.feesmgr.timing;

import android.os.SystemClock;

import com.zaltatro.common.utils.KGLog;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Times a stretch of work under a key: begin starts the clock, end logs the milliseconds since. */
public class TimeRecorder {
    private static final Map<String, Long> STARTS = new ConcurrentHashMap<>();

    public static void begin(String key, String point) {
        STARTS.put(key, SystemClock.elapsedRealtime());
        if (KGLog.DEBUG) {
            KGLog.debug("TimeRecorder", key + " begin at " + point);
        }
    }

    /** The milliseconds since the key began, or -1 when it never did. */
    public static long end(String key, String point) {
        Long start = STARTS.remove(key);
        long elapsed = start == null ? -1 : SystemClock.elapsedRealtime() - start;
        if (KGLog.DEBUG) {
            KGLog.debug("TimeRecorder", key + " end at " + point + ": " + elapsed + "ms");
        }
        return elapsed;
    }
}
