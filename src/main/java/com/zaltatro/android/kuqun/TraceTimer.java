package com.zaltatro.android.kuqun;

import android.os.SystemClock;

import com.zaltatro.common.utils.KGLog;

import java.util.HashMap;
import java.util.Map;

/**
 * Times named steps: start marks a step's start, end logs the time since then.
 */
public class TraceTimer {

    private static final Map<String, Long> STARTS = new HashMap<>();

    public static synchronized void start(String tag) {
        STARTS.put(tag, SystemClock.elapsedRealtime());
    }

    /** The time since the step started, in ms, or -1 when it never started. */
    public static synchronized long end(String tag) {
        Long start = STARTS.remove(tag);
        long elapsed = start == null ? -1 : SystemClock.elapsedRealtime() - start;
        if (KGLog.DEBUG) KGLog.d("TraceTimer", tag + " " + elapsed + "ms");
        return elapsed;
    }
}
