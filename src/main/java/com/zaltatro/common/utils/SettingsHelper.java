package com.zaltatro.common.utils;

/** The app's own small settings as the web logic names them (the same store as SharedPrefUtil). */
public class SettingsHelper {

    public static int getInt(Object p0, String p1, int p2) {
        return SharedPrefUtil.getInt(p0, p1, p2);
    }

    public static void putInt(Object p0, String p1, int p2) {
        SharedPrefUtil.putInt(p0, p1, p2);
    }

    public static String getString(Object p0, String p1, String p2) {
        return SharedPrefUtil.getString(p0, p1, p2);
    }
}
