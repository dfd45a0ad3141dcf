package com.zaltatro.framework.musicfees.feesmgr;

/** Syncs bought songs with the server while the main screen lives. */
public class FeesSyncManager {

    private static final FeesSyncManager INSTANCE = new FeesSyncManager();

    private boolean syncing;

    public static FeesSyncManager getInstance() {
        return INSTANCE;
    }

    public void start() {
        syncing = true;
    }

    public void release() {
        syncing = false;
    }
}
