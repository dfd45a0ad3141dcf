package com.zaltatro.android.download;

import android.content.Intent;

import com.zaltatro.common.broadcast.BroadcastUtil;

/** Tells the download pages that a new download was added, so they show it. */
public class DownloadHintManager {

    private static final DownloadHintManager INSTANCE = new DownloadHintManager();

    public static DownloadHintManager getInstance() {
        return INSTANCE;
    }

    public void showHint() {
        BroadcastUtil.sendBroadcast(new Intent("com.zaltatro.android.action.download_list_refresh"));
    }
}
