package com.zaltatro.common.utils;

public class PreferenceUtils {
    public static int getInt(Object p0, String p1, int p2) { return 0;
    }

    public static int getValue(Object p0, String p1, Object p2) { return 0;
    }

    public static void put(Object p0, String p1, String p2) {
    }

    public static void putInt(Object p0, String p1, int p2) {
    }

    public static void putValue(Object p0, String p1, Object p2) {
    }
}
