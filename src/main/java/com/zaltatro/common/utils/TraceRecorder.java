package com.zaltatro.common.utils;

public class TraceRecorder {
    public static TraceRecorder getInstance() { return null;
    }

    public void record(String p0, String p1, boolean p2, boolean p3) {
    }
}
