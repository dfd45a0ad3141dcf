package com.zaltatro.common.utils;

import com.zaltatro.common.app.KGCommonApplication;

/** The app's own small settings as some pages name them (the same store as SharedPrefUtil). */
public class PreferenceUtil {
    /** A flag under its key (PreferenceKeys). */
    public static void putBoolean(Object p0, boolean p1) {
        SharedPrefUtil.putBoolean(KGCommonApplication.getContext(), String.valueOf(p0), p1);
    }

    public static void putString(Object p0, String p1, String p2) {
        SharedPrefUtil.putString(p0, p1, p2);
    }

    public static int getInt(Object p0, String p1, int p2) {
        return SharedPrefUtil.getInt(p0, p1, p2);
    }

    public static void putInt(Object p0, String p1, int p2) {
        SharedPrefUtil.putInt(p0, p1, p2);
    }
}
