package com.zaltatro.common.apm.core;

/** Where the app's launch came from (1: the launcher), for the launch-time measures. */
public class ApmLaunchTracker {

    private static final ApmLaunchTracker INSTANCE = new ApmLaunchTracker();

    private int source;

    public static ApmLaunchTracker getInstance() {
        return INSTANCE;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getSource() {
        return source;
    }
}
