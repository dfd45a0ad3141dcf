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

    public static int getInt(Object context, String key, int defaultValue) {
        return prefs(context).getInt(key, defaultValue);
    }

    public static String getString(Object context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    public static void putBoolean(Object context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static void putInt(Object context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void putString(Object context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }
}
