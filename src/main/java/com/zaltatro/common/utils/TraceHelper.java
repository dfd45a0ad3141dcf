package com.zaltatro.common.utils;

public class TraceHelper {
    public void begin(String p0, Object p1) {
    }

    public void end(String p0) {
    }

    public static TraceHelper getInstance() { return null;
    }
}
