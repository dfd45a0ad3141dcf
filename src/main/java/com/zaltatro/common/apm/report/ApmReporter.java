package com.zaltatro.common.apm.report;

import android.os.SystemClock;

import com.zaltatro.common.utils.KGLog;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Times app performance events by id: started, then reported with the time they took. */
public class ApmReporter {

    private static final ApmReporter INSTANCE = new ApmReporter();
    private final Map<String, Long> started = new ConcurrentHashMap<>();

    public static ApmReporter getInstance() {
        return INSTANCE;
    }

    public void start(String eventId) {
        started.put(eventId, SystemClock.elapsedRealtime());
    }

    /** Reports {@code eventId} with the time since its start (0 when it was not started). */
    public void report(String eventId) {
        Long begin = started.remove(eventId);
        long cost = begin == null ? 0L : SystemClock.elapsedRealtime() - begin;
        KGLog.d("ApmReporter", eventId + " took " + cost + " ms");
    }
}
