package com.zaltatro.framework.service.ipc.core;

/**
 * Links the fore side (start(0)) with the support side (start(1)). The support side publishes its
 * services in ServiceLocator under "@2:" keys and the fore side reaches them there; the link is up
 * once both sides have started in this process, and then ServiceLocator runs the tasks waiting on
 * it.
 */
public final class RemoteConnector {

    public static final int PROCESS_FORE = 0;
    public static final int PROCESS_SUPPORT = 1;

    private static final RemoteConnector INSTANCE = new RemoteConnector();

    private boolean foreStarted;
    private boolean supportStarted;

    private RemoteConnector() {
    }

    public static RemoteConnector getInstance() {
        return INSTANCE;
    }

    public void start(int process) {
        boolean connectedNow;
        synchronized (this) {
            boolean before = isConnected();
            if (process == PROCESS_SUPPORT) {
                supportStarted = true;
            } else {
                foreStarted = true;
            }
            connectedNow = !before && isConnected();
        }
        // ServiceLocator numbers the sides from 1 (fore) and 2 (support).
        ServiceLocator.onSideStarted(process + 1);
        if (connectedNow) {
            ServiceLocator.onConnected();
        }
    }

    public synchronized boolean isConnected() {
        return foreStarted && supportStarted;
    }

    public void stop() {
        synchronized (this) {
            foreStarted = false;
            supportStarted = false;
        }
        ServiceLocator.clear();
    }
}
