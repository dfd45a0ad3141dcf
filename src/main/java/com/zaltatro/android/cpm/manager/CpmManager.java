package com.zaltatro.android.cpm.manager;

/** The main screen's promotion slots (cpm): made once the screen has settled, started on its host. */
public class CpmManager {

    private final Object host;
    private boolean started;

    private CpmManager(Object host) {
        this.host = host;
    }

    public static CpmManager create(Object host) {
        return new CpmManager(host);
    }

    public void start() {
        started = host != null;
    }

    public void release() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }
}
