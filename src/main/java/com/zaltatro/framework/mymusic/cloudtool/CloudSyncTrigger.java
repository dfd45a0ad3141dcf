package com.zaltatro.framework.mymusic.cloudtool;

import com.zaltatro.framework.service.ipc.core.sync.SyncIpcHelper;

/** Asks the support side to sync the user's cloud lists (sync type 7) now. */
public class CloudSyncTrigger {
    static final int SYNC_CLOUD_LISTS = 7;

    public static void requestSync(Object context, boolean force) {
        SyncIpcHelper.requestSync(SYNC_CLOUD_LISTS, force, 0L);
    }
}
