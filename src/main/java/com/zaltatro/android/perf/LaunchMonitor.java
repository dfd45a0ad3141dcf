package com.zaltatro.android.perf;

import android.os.SystemClock;

/** When the main screen finished its creation, since boot; 0 until it has. */
public class LaunchMonitor {

    private static volatile long createFinishedAt;

    public static void onCreateFinished() {
        createFinishedAt = SystemClock.elapsedRealtime();
    }

    public static long getCreateFinishedAt() {
        return createFinishedAt;
    }
}
