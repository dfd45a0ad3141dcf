package com.zaltatro.android.mymusic;

import com.zaltatro.android.mymusic.cloud.CloudListSyncManager;

/** "My music" at the main screen's start: the lists are not synced with the cloud yet. */
public class MyMusicManager {

    public static void init() {
        CloudListSyncManager.getInstance().setSynced(false);
    }
}
