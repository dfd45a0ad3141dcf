package com.zaltatro.android.status;

/** Whether a free-data (flow) purchase started from a web page is under way. */
public class FlowStatus {

    private static volatile boolean active;

    public static void setActive(boolean isActive) {
        active = isActive;
    }

    public static boolean isActive() {
        return active;
    }
}
