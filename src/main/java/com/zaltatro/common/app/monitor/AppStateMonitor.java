package com.zaltatro.common.app.monitor;

public class AppStateMonitor {
    public void addListener(com.zaltatro.common.app.monitor.AppStateEvents.Listener p0) {
    }

    public static AppStateMonitor getInstance() { return null;
    }
}
