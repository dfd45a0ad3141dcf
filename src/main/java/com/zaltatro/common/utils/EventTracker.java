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
        prefs = KGCommonApplication.getContext().getSharedPreferences(name, 0);
    }

    public static EventTracker get(String p0) {
        return new EventTracker(p0);
    }

    public void putBoolean(String p0, boolean p1) {
        prefs.edit().putBoolean(p0, p1).apply();
    }

    public void putInt(String p0, int p1) {
        prefs.edit().putInt(p0, p1).apply();
    }

    public void putString(String p0, String p1) {
        prefs.edit().putString(p0, p1).apply();
    }
}
