package com.zaltatro.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's own small settings (the web pages' menu and share flags and the like) in its default
 * shared preferences; PreferenceUtil and SettingsHelper read and write the same store.
 */
public class SharedPrefUtil {

    static SharedPreferences prefs(Object context) {
        return PreferenceManager.getDefaultSharedPreferences(((Context) context).getApplicationContext());
    }

    public static int getInt(Object p0, String p1, int p2) {
        return prefs(p0).getInt(p1, p2);
    }

    public static String getString(Object p0, String p1, String p2) {
        return prefs(p0).getString(p1, p2);
    }

    public static void putBoolean(Object p0, String p1, boolean p2) {
        prefs(p0).edit().putBoolean(p1, p2).apply();
    }

    public static void putInt(Object p0, String p1, int p2) {
        prefs(p0).edit().putInt(p1, p2).apply();
    }

    public static void putString(Object p0, String p1, String p2) {
        prefs(p0).edit().putString(p1, p2).apply();
    }
}
