package com.zaltatro.common.sync;

/** The lists' cloud sync: the network is back, so a sync is due. */
public class SyncHelper {

    private static volatile boolean syncDue;

    public static synchronized void onNetworkConnected() {
        syncDue = true;
    }

    /** Whether a sync is due; asking clears it. */
    public static synchronized boolean takeSyncDue() {
        boolean due = syncDue;
        syncDue = false;
        return due;
    }
}
