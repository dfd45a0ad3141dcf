package com.zaltatro.android.musiccircle.Utils;

import android.os.SystemClock;

/** Lets one click through per half second, so a double tap opens one dialog. */
public class ClickThrottle {
    private static final long INTERVAL_MS = 500;
    private long lastClick = -INTERVAL_MS;

    public boolean canClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClick < INTERVAL_MS) {
            return false;
        }
        lastClick = now;
        return true;
    }
}
