package com.zaltatro.framework.mymusic.cloudtool;

import android.content.Context;

import com.zaltatro.framework.musicfees.ui.MusicFeesDelegate;
import com.zaltatro.framework.setting.preferences.AppSettings;

import java.util.concurrent.Callable;

/**
 * The first merge of the device's lists with the cloud after a login. The merge reads the cloud on
 * CloudSyncHelper's thread, and the call waits for its end, which keeps the merge as done
 * (AppSettings' playlist_merged): the mine page asks for it again until then.
 */
public class CloudMusicSyncer {

    private static final CloudMusicSyncer INSTANCE = new CloudMusicSyncer();

    public static CloudMusicSyncer getInstance() {
        return INSTANCE;
    }

    /** Merges the cloud's lists into the device's; whether the device gained a list. */
    public boolean syncCloudMusic(Context context, MusicFeesDelegate feesDelegate) {
        int added;
        try {
            added = CloudSyncHelper.EXECUTOR.submit(new Callable<Integer>() {
                @Override
                public Integer call() {
                    return CloudSyncHelper.mergeNow();
                }
            }).get();
        } catch (Exception e) {
            return false;
        }
        AppSettings.getInstance().setPlaylistMerged(true);
        return added > 0;
    }
}
