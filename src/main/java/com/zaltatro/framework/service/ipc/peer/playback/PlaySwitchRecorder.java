package com.zaltatro.framework.service.ipc.peer.playback;

import android.os.SystemClock;

/**
 * Times a switch of song (next or previous) from the command until the new song plays, and
 * keeps whether the user switched again quickly, for the play trace.
 */
public class PlaySwitchRecorder {

    private static long switchStart = -1;
    private static boolean quickSwitch;

    /** The playback service starts the timing at a switch ... */
    public static synchronized void start() {
        switchStart = SystemClock.elapsedRealtime();
    }

    /** ... and ends it once the new song plays. */
    public static synchronized void end() {
        switchStart = -1;
    }

    public static synchronized boolean isRecording() {
        return switchStart >= 0;
    }

    /** The ms since the switch, 0 when none is timed. */
    public static synchronized long getElapsedTime() {
        return switchStart < 0 ? 0 : SystemClock.elapsedRealtime() - switchStart;
    }

    public static synchronized void setQuickSwitch(boolean quick) {
        quickSwitch = quick;
    }
}
