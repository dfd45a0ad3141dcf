package com.zaltatro.common.statistics;

import android.os.SystemClock;

/**
 * How long music plays with each screen state (3 the lock screen with the screen on, 4 with it
 * off, others as the callers set): the state is set as the screen changes, and each change while
 * music plays adds the time since the last change to the state it ended.
 */
public class ScreenPlayStatistics {
    private static final long[] PLAY_TIME = new long[8];
    private static int screenState;
    private static long since = -1;
    private static int lastState = -1;

    public static synchronized void setScreenState(int state) {
        screenState = state;
    }

    /** Music plays on as the screen changes: the time until now goes to the state before. */
    public static synchronized void onPlayingScreenChanged() {
        long now = SystemClock.elapsedRealtime();
        if (since >= 0 && lastState >= 0 && lastState < PLAY_TIME.length) {
            PLAY_TIME[lastState] += now - since;
        }
        since = now;
        lastState = screenState;
    }

    public static synchronized long getPlayTime(int state) {
        return PLAY_TIME[state];
    }
}
