package com.zaltatro.common.utils;

public class SharedPrefsUtils {
    public static Object getPrefs(String p0) { return null;
    }
}
