package com.zaltatro.android.download.report;

import com.zaltatro.android.download.mv.MvDownloadHelper;

/** An MV's file was already on the device when its download was asked: it counts as downloaded. */
public class MvDownloadStat {

    public static void report(String mvHash) {
        MvDownloadHelper.onDownloaded(mvHash);
    }
}
