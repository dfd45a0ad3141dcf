package com.zaltatro.android.download;

import android.content.Intent;

import com.zaltatro.common.broadcast.BroadcastHelper;

/** Keeps the offline (downloaded) lists in step with the liked songs. */
public class DownloadSyncHelper {
    private static final DownloadSyncHelper INSTANCE = new DownloadSyncHelper();

    public static DownloadSyncHelper getInstance() {
        return INSTANCE;
    }

    /** A song left an offline list: the download pages are told to list it again. */
    public void onFavRemoved(long musicId, String hash, int listId) {
        Intent intent = new Intent("com.zaltatro.android.update_audio_list");
        intent.putExtra("music_id", musicId);
        intent.putExtra("hash", hash);
        intent.putExtra("list_id", listId);
        BroadcastHelper.sendBroadcast(intent);
    }
}
