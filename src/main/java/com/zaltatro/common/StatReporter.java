package com.zaltatro.common;

import com.zaltatro.common.utils.KGLog;

import java.util.ArrayList;
import java.util.List;

/**
 * The screen events that a page reports (such as a screenshot taken on it): each is kept, with its
 * value, until flushed to the log; the current one is the last reported.
 */
public class StatReporter {
    private static final StatReporter INSTANCE = new StatReporter();

    private final List<String> pending = new ArrayList<>();
    private String current;

    public static StatReporter getInstance(Object context) {
        return INSTANCE;
    }

    /** The last event reported, or null before any. */
    public synchronized String getCurrent() {
        return current;
    }

    public static void report(String event, String value) {
        synchronized (INSTANCE) {
            INSTANCE.current = event;
            INSTANCE.pending.add(event + "=" + value);
        }
    }

    public synchronized void flush() {
        for (String line : pending) {
            KGLog.i("StatReporter", line);
        }
        pending.clear();
    }
}
