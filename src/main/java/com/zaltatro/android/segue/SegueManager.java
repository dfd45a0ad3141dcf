package com.zaltatro.android.segue;

/** Whether a duet (segue) recording has been started from a web page. */
public class SegueManager {

    private static volatile boolean started;

    public static void setStarted(boolean isStarted) {
        started = isStarted;
    }

    public static boolean isStarted() {
        return started;
    }
}
