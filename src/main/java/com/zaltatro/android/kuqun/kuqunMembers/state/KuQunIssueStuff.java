package com.zaltatro.android.kuqun.kuqunMembers.state;

/**
 * Whether the kuqun (group chat) state has been handed to the playback service.
 */
public class KuQunIssueStuff {

    private static volatile boolean active;

    public static void setActive(boolean value) {
        active = value;
    }

    public static boolean isActive() {
        return active;
    }
}
