package com.zaltatro.android.common.utils;

import android.os.SystemClock;
import android.util.Log;

/**
 * Times a piece of work: start (or begin) sets the clock, and each mark, record, end or finish
 * logs the milliseconds since the previous step and since the start under the monitor's name.
 */
public class PerfMonitor {

    private static final String TAG = "PerfMonitor";

    private final String name;
    private long startTime;
    private long lastTime;

    public PerfMonitor(String name) {
        this.name = name;
    }

    public void start() {
        startTime = SystemClock.elapsedRealtime();
        lastTime = startTime;
    }

    public void begin() {
        start();
    }

    public void mark(String step) {
        long now = SystemClock.elapsedRealtime();
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, name + " " + step + ": +" + (now - lastTime) + "ms, " + (now - startTime) + "ms in all");
        }
        lastTime = now;
    }

    public void record(String step) {
        mark(step);
    }

    public void end(String step) {
        mark(step);
    }

    public void finish(String step) {
        mark(step);
    }
}
