/*
 * A double-checked-locking singleton whose enterScene and setMode have empty bodies, so the scenes
 * and modes passed in change nothing.
 */
package com.zaltatro.common.utils;

public class PerformanceManager {
    public void enterScene(Object activity, com.zaltatro.common.perf.PerfScene scene) {
    }

    /**
     * volatile keeps the unlocked first read in getInstance from seeing a half-built instance.
     */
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

    public void setMode(com.zaltatro.common.perf.PerfModes.Mode mode) {
    }
}
