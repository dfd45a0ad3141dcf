package com.zaltatro.common.utils;

import android.content.SharedPreferences;

import com.zaltatro.common.app.KGCommonApplication;

/** One preferences file by its name, each write applied at once. */
public class SharedPrefsUtil {

    private final SharedPreferences prefs;

    private SharedPrefsUtil(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static SharedPrefsUtil get(String p0) {
        return new SharedPrefsUtil(KGCommonApplication.getContext().getSharedPreferences(p0, 0));
    }

    public boolean getBoolean(String p0, boolean p1) {
        return prefs.getBoolean(p0, p1);
    }

    public int getInt(String p0, int p1) {
        return prefs.getInt(p0, p1);
    }

    public void putBoolean(String p0, boolean p1) {
        prefs.edit().putBoolean(p0, p1).apply();
    }

    public void putLong(String p0, long p1) {
        prefs.edit().putLong(p0, p1).apply();
    }

    public void remove(String p0) {
        prefs.edit().remove(p0).apply();
    }
}
