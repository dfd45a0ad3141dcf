package com.zaltatro.fanxing.ums.util;

import android.os.SystemClock;

/** Tells a tap that follows the last accepted one too closely (a double tap) from a new one. */
public class ClickChecker {
    private static long lastClickTime;

    public static synchronized boolean isFastDoubleClick(long intervalMs) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < intervalMs) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
