package com.zaltatro.common.utils;

/** A named preference file (the same as SharedPrefsUtils.getPrefs). */
public class SpUtils {
    public static SharedPrefsUtils.Prefs of(String name) {
        return SharedPrefsUtils.getPrefs(name);
    }
}
