package com.zaltatro.ktv.android.common.util;

import android.os.Handler;
import android.os.Looper;

/** Runs work later on the main thread. */
public class KtvAsyncUtil {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void postDelayed(Runnable runnable, long delayMillis) {
        MAIN.postDelayed(runnable, delayMillis);
    }
}
