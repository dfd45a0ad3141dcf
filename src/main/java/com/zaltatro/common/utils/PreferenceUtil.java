package com.zaltatro.common.utils;

import com.zaltatro.common.app.KGCommonApplication;

/** The app's own small settings as some pages name them (the same store as SharedPrefUtil). */
public class PreferenceUtil {
    /** A flag under its key (PreferenceKeys). */
    public static void putBoolean(Object key, boolean value) {
        SharedPrefUtil.putBoolean(KGCommonApplication.getContext(), String.valueOf(key), value);
    }

    public static void putString(Object context, String key, String value) {
        SharedPrefUtil.putString(context, key, value);
    }

    public static int getInt(Object context, String key, int defaultValue) {
        return SharedPrefUtil.getInt(context, key, defaultValue);
    }

    public static void putInt(Object context, String key, int value) {
        SharedPrefUtil.putInt(context, key, value);
    }
}
