package com.zaltatro.framework.mymusic.cloudtool;

import android.content.Context;

import com.zaltatro.framework.musicfees.ui.MusicFeesDelegate;

/**
 * The first merge of the device's lists with the cloud after a login. The merge reads the cloud,
 * so it runs in the background (CloudSyncHelper); nothing on the device has changed when this
 * returns, so it answers false.
 */
public class CloudMusicSyncer {

    private static final CloudMusicSyncer INSTANCE = new CloudMusicSyncer();

    public static CloudMusicSyncer getInstance() {
        return INSTANCE;
    }

    /** Starts the merge; whether the device's lists changed before it returns (they never do). */
    public boolean syncCloudMusic(Context context, MusicFeesDelegate feesDelegate) {
        CloudSyncHelper.requestMerge(null);
        return false;
    }
}
