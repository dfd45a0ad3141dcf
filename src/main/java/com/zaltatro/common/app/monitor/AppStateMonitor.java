package com.zaltatro.common.app.monitor;

public class AppStateMonitor {
    public void addListener(com.zaltatro.common.app.monitor.AppStateEvents.Listener p0) {
    }

    private static volatile AppStateMonitor sInstance;

    public static AppStateMonitor getInstance() {
        if (sInstance == null) {
            synchronized (AppStateMonitor.class) {
                if (sInstance == null) {
                    sInstance = new AppStateMonitor();
                }
            }
        }
        return sInstance;
    }
}
