package com.zaltatro.common.service.util;

/** Whether the app's services may run; the kids' home page turns them on once it is set up. */
public class ServiceConfig {

    private static volatile boolean enabled;

    public static void setEnabled(boolean on) {
        enabled = on;
    }
}
