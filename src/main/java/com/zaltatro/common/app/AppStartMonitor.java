package com.zaltatro.common.app;

public class AppStartMonitor {
    public static AppStartMonitor getInstance() { return null;
    }

    public void onAttach() {
    }

    public void onCreateFinished() {
    }
}
