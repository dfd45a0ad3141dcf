package com.zaltatro.ktv.utils.click;

import android.os.SystemClock;

/** Whether a click came within interval ms of the last one counted; a click that does not counts. */
public class FastClickChecker {

    private static long lastClick;

    public static synchronized boolean isFastClick(int interval) {
        long now = SystemClock.elapsedRealtime();
        if (lastClick != 0 && now - lastClick < interval) {
            return true;
        }
        lastClick = now;
        return false;
    }
}
