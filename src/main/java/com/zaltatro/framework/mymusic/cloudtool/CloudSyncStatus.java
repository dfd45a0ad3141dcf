package com.zaltatro.framework.mymusic.cloudtool;

/** Whether the playlists are being synchronised with the cloud now. */
public class CloudSyncStatus {

    public static volatile boolean syncing;
}
