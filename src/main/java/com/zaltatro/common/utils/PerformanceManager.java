package com.zaltatro.common.utils;

public class PerformanceManager {
    public void enterScene(Object p0, Object p1) {
    }

    public static PerformanceManager getInstance() { return null;
    }

    public void setMode(Object p0) {
    }
}
