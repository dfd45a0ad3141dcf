package com.zaltatro.common.utils;

import android.content.SharedPreferences;

import com.zaltatro.common.app.KGCommonApplication;

/**
 * Records values into a named store, the same preferences file that KVStore reads under that
 * name: e.g. "install", the package that waits to be installed.
 */
public class EventTracker {
    private final SharedPreferences prefs;

    private EventTracker(String name) {
        prefs = KGCommonApplication.getContext().getSharedPreferences(name, android.content.Context.MODE_PRIVATE);
    }

    public static EventTracker get(String name) {
        return new EventTracker(name);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
