package com.zaltatro.android.statistics.mv;

import com.zaltatro.android.history.download.DownloadHistory;

/** Records an MV's download (of the kind given) in the download history. */
public class MvStat {

    public static void report(int type, long mvId, String hash, String name) {
        DownloadHistory.add(type, mvId, hash, name);
    }
}
