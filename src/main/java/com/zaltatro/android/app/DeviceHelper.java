package com.zaltatro.android.app;

/**
 * The main screen's view of the network for its device-side work: whether the network is ready,
 * and whether that work has run (loaded) since; a lost network makes it run again.
 */
public class DeviceHelper {
    private boolean networkReady;
    private boolean loaded;

    public synchronized void onNetworkChanged(boolean connected) {
        networkReady = connected;
        if (!connected) {
            loaded = false;
        }
    }

    public synchronized void setNetworkReady(boolean ready) {
        networkReady = ready;
    }

    public synchronized boolean hasLoaded() {
        return loaded;
    }

    public synchronized void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }
}
