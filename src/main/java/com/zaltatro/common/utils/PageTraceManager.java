package com.zaltatro.common.utils;

public class PageTraceManager {
    public void end(String p0) {
    }

    public static PageTraceManager getInstance() { return null;
    }

    public void trace(String p0, Object p1) {
    }
}
