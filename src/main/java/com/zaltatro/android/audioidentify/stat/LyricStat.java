package com.zaltatro.android.audioidentify.stat;

import android.os.SystemClock;

import com.zaltatro.common.utils.KGLog;
import com.zaltatro.framework.lyric.error.LyricError;

/** Times the loading of the first identify result's lyric: from start() to the report of how it went. */
public class LyricStat {

    private static long startTime;

    public static void start() {
        startTime = SystemClock.elapsedRealtime();
    }

    public static void report(boolean success, LyricError error, String tab, String hash) {
        long took = SystemClock.elapsedRealtime() - startTime;
        KGLog.log("LyricStat", "success=" + success + " tab=" + tab + " hash=" + hash + " took=" + took + "ms"
                + (error == null ? "" : " error=" + error));
    }
}
