package com.zaltatro.common.app;

public class AppLifecycleHelper {
    public void attach(Object p0) {
    }

    public void onCreate() {
    }
}
