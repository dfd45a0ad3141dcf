package com.zaltatro.common.utils;

public class PreferenceUtil {
    public static void putBoolean(Object p0, boolean p1) {
    }

    public static void putString(Object p0, String p1, String p2) {
    }
}
