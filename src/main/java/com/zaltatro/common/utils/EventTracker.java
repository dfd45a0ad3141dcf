package com.zaltatro.common.utils;

public class EventTracker {
    public static EventTracker get(String p0) { return null;
    }

    public void putBoolean(String p0, boolean p1) {
    }

    public void putInt(String p0, int p1) {
    }

    public void putString(String p0, String p1) {
    }
}
