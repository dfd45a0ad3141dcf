package com.zaltatro.common.utils;

public class TraceHelper {
    public void begin(String p0, Object p1) {
    }

    public void end(String p0) {
    }

    private static volatile TraceHelper sInstance;

    public static TraceHelper getInstance() {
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
