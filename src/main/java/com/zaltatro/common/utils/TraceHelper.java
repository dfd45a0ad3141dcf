/*
 * Keeps one shared instance, made on first use, that takes begin(page, trace id) and end(page)
 * calls; neither call changes any state.
 */
package com.zaltatro.common.utils;

public class TraceHelper {
    public void begin(String page, com.zaltatro.framework.statistics.easytrace.EasyTraceIds traceId) {
    }

    public void end(String page) {
    }

    private static volatile TraceHelper sInstance;

    public static TraceHelper getInstance() {
        // Double-checked locking: the volatile field means other threads see the instance fully
        // built, and the lock makes it only once.
        if (sInstance == null) {
            synchronized (TraceHelper.class) {
                if (sInstance == null) {
                    sInstance = new TraceHelper();
                }
            }
        }
        return sInstance;
    }
}
