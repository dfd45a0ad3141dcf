package com.zaltatro.framework.musicfees.feesmgr.trace;

import android.os.SystemClock;

import com.zaltatro.common.utils.KGLog;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Times the steps of a fee page in debug builds: each mark logs the time since its key's first mark. */
public class TimeTracer {

    private static final Map<String, Long> STARTS = new ConcurrentHashMap<>();

    public static void mark(String key, String step) {
        long now = SystemClock.elapsedRealtime();
        Long start = STARTS.putIfAbsent(key, now);
        if (KGLog.DEBUG) {
            KGLog.log("TimeTracer", key + "/" + step + ": " + (start == null ? 0 : now - start) + " ms");
        }
    }

    /** The last step of a key: logs it and starts the key afresh. */
    public static void markEnd(String key, String step) {
        mark(key, step);
        STARTS.remove(key);
    }
}
