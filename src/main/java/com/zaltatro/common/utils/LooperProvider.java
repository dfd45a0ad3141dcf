package com.zaltatro.common.utils;

import android.os.HandlerThread;
import android.os.Looper;

/** Hands out the app's one background work looper, started on first use. */
public class LooperProvider {
    private static HandlerThread workThread;

    public static synchronized Looper getWorkLooper() {
        if (workThread == null || !workThread.isAlive()) {
            workThread = new HandlerThread("kg-work-looper");
            workThread.start();
        }
        return workThread.getLooper();
    }
}
