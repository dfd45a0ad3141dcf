/*
 * Wraps one SharedPreferences file named "spUtils", opened in private mode and shared through a
 * single lazily built instance. Writes go through apply. Reads fall back to "" for strings and to
 * -1 for longs unless the caller gives a default.
 */
package com.garsavik.aic.common.util.foundation;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The library's key-value store: one private preferences file, read with "" and 0 as defaults.
 */
public final class SPUtils {

    private static SPUtils sInstance;
    private final SharedPreferences sp;

    private SPUtils(SharedPreferences sp) {
        this.sp = sp;
    }

    /**
     * Synchronized, so two threads cannot each build an instance. It needs Utils.init to have run.
     */
    public static synchronized SPUtils getInstance() {
        if (sInstance == null) {
            sInstance = new SPUtils(Utils.getApp().getSharedPreferences("spUtils", Context.MODE_PRIVATE));
        }
        return sInstance;
    }

    public void put(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after already sees the value.
        sp.edit().putString(key, value).apply();
    }

    public void put(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return sp.getString(key, defaultValue);
    }

    public long getLong(String key) {
        // A missing key reads as -1, not 0.
        return getLong(key, -1L);
    }

    public long getLong(String key, long defaultValue) {
        return sp.getLong(key, defaultValue);
    }
}
