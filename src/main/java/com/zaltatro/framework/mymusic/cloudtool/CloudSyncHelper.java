package com.zaltatro.framework.mymusic.cloudtool;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.zaltatro.android.common.entity.Playlist;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.framework.database.KGPlayListDao;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Brings the user's cloud playlists onto the device: each list the cloud holds that the device
 * lacks (by global id, else by name and type) is added. The work runs off the main thread, one
 * sync at a time; the listeners hear on the main thread.
 */
public class CloudSyncHelper {

    public interface SyncListener {
        void onStartSync();

        void onSyncDone(boolean success, String msg);

        void onNewListGot();
    }

    public interface CloudSyncCallback {
        /** added is the number of lists the device gained; -1 when the cloud could not be read. */
        void onMerged(int added);
    }

    static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** force is taken as given: every call reads the cloud. */
    public static void sync(final SyncListener listener, boolean force) {
        if (listener != null) {
            listener.onStartSync();
        }
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final int added = mergeNow();
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener == null) {
                            return;
                        }
                        if (added > 0) {
                            listener.onNewListGot();
                        }
                        listener.onSyncDone(added >= 0, added >= 0 ? "" : "同步失败");
                    }
                });
            }
        });
    }

    public static void requestMerge(final CloudSyncCallback callback) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final int added = mergeNow();
                if (callback != null) {
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onMerged(added);
                        }
                    });
                }
            }
        });
    }

    /** Blocking: the number of lists added, or -1 when no one is logged in or the cloud fails. */
    static int mergeNow() {
        if (!EnvironmentHelper.isLoggedIn()) {
            return -1;
        }
        CloudSyncStatus.syncing = true;
        try {
            ArrayList<Playlist> lists = CloudPlaylistFetcher.fetchUserPlaylists(EnvironmentHelper.getUserId());
            if (lists == null) {
                return -1;
            }
            int added = 0;
            for (Playlist playlist : lists) {
                playlist.setType(2); // the account's list; the cloud's type is the list's kind
                boolean known = TextUtils.isEmpty(playlist.getGlobalId())
                        ? KGPlayListDao.isPlaylistExists(playlist.getName(), playlist.getType())
                        : KGPlayListDao.getPlaylistByGlobalId(playlist.getGlobalId()) != null;
                if (!known && KGPlayListDao.addPlaylist(playlist, true) != -1) {
                    added++;
                }
            }
            return added;
        } finally {
            CloudSyncStatus.syncing = false;
        }
    }
}
