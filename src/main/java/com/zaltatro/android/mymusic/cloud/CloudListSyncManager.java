package com.zaltatro.android.mymusic.cloud;

/** Whether the user's lists were synced with the cloud since sign-in. */
public class CloudListSyncManager {

    private static final CloudListSyncManager INSTANCE = new CloudListSyncManager();
    private volatile boolean synced;

    public static CloudListSyncManager getInstance() {
        return INSTANCE;
    }

    public void setSynced(boolean synced) {
        this.synced = synced;
    }

    public boolean isSynced() {
        return synced;
    }
}
