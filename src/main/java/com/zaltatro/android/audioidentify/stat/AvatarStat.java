package com.zaltatro.android.audioidentify.stat;

import android.os.SystemClock;

import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.apm.model.error.ApmError;

/** Times the loading of the first identify result's singer picture: from start() to the report of how it went. */
public class AvatarStat {

    private static long startTime;

    public static void start() {
        startTime = SystemClock.elapsedRealtime();
    }

    public static void report(boolean success, ApmError error, String tab, String hash, int step) {
        long took = SystemClock.elapsedRealtime() - startTime;
        KGLog.log("AvatarStat", "success=" + success + " tab=" + tab + " hash=" + hash + " step=" + step + " took=" + took + "ms"
                + (error == null ? "" : " error=" + error));
    }
}
