package com.zaltatro.common.utils;

import android.content.SharedPreferences;

import com.zaltatro.common.app.KGCommonApplication;

/**
 * A named store of small values (one preferences file each), e.g. "install" for the package that
 * waits to be installed.
 */
public class KVStore {
    private final SharedPreferences prefs;

    private KVStore(String name) {
        prefs = KGCommonApplication.getContext().getSharedPreferences(name, android.content.Context.MODE_PRIVATE);
    }

    public static KVStore of(String name) {
        return new KVStore(name);
    }

    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }
}
