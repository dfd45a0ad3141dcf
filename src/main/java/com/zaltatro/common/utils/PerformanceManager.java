package com.zaltatro.common.utils;

public class PerformanceManager {
    public void enterScene(Object activity, Object scene) {
    }

    private static volatile PerformanceManager sInstance;

    public static PerformanceManager getInstance() {
        if (sInstance == null) {
            synchronized (PerformanceManager.class) {
                if (sInstance == null) {
                    sInstance = new PerformanceManager();
                }
            }
        }
        return sInstance;
    }

    public void setMode(Object mode) {
    }
}
