package com.zaltatro.common.app.monitor;

public class AppStateMonitor {
    public static AppStateMonitor getInstance() { return null;
    }
}
