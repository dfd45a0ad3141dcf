/*
 * Keeps one shared instance, made on first use, whose record takes a cache path, a reason and two
 * flags; a call changes nothing.
 */
package com.zaltatro.common.utils;

public class TraceRecorder {
    private static volatile TraceRecorder sInstance;

    public static TraceRecorder getInstance() {
        // Double-checked locking: volatile gives other threads a fully built instance, and the
        // lock keeps creation to one thread.
        if (sInstance == null) {
            synchronized (TraceRecorder.class) {
                if (sInstance == null) {
                    sInstance = new TraceRecorder();
                }
            }
        }
        return sInstance;
    }

    public void record(String cachePath, String reason, boolean deleted, boolean byUser) {
    }
}
