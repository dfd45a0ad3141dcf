package com.zaltatro.common.module.fm;

/** The place in the radio's queue that plays now. */
public class FmQueue {

    private static int queuePosition;

    public static void setQueuePosition(int position) {
        queuePosition = Math.max(position, 0);
    }

    public static int getQueuePosition() {
        return queuePosition;
    }
}
