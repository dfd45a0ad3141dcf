package com.zaltatro.android.download.mv;

import android.content.Intent;

import com.zaltatro.common.broadcast.BroadcastUtil;

/** An MV's file is on the device already: the download pages show it as downloaded. */
public class MvDownloadHelper {

    public static void onDownloaded(String mvHash) {
        BroadcastUtil.sendBroadcast(new Intent("com.zaltatro.android.action.download_list_refresh").putExtra("mv_hash", mvHash));
    }
}
