package com.zaltatro.common.utils;

public class SharedPrefUtil {
    public static int getInt(Object p0, String p1, int p2) { return 0;
    }

    public static String getString(Object p0, String p1, String p2) { return null;
    }

    public static void putBoolean(Object p0, String p1, boolean p2) {
    }

    public static void putInt(Object p0, String p1, int p2) {
    }

    public static void putString(Object p0, String p1, String p2) {
    }
}
