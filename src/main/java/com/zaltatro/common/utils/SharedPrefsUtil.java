/*
 * Wraps one named private preferences file opened through KGCommonApplication's context. Each get
 * builds a new wrapper, and every write is committed asynchronously with apply.
 */
package com.zaltatro.common.utils;

import android.content.SharedPreferences;

import com.zaltatro.common.app.KGCommonApplication;

/** One preferences file by its name, each write applied at once. */
public class SharedPrefsUtil {

    private final SharedPreferences prefs;

    private SharedPrefsUtil(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static SharedPrefsUtil get(String name) {
        // A new wrapper on each call; within one process Android hands back the same
        // SharedPreferences object for a given name, so wrappers for one name see each other's
        // writes.
        return new SharedPrefsUtil(KGCommonApplication.getContext().getSharedPreferences(name, android.content.Context.MODE_PRIVATE));
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }
}
