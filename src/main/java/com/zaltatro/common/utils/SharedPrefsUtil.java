package com.zaltatro.common.utils;

public class SharedPrefsUtil {
    public static SharedPrefsUtil get(String p0) { return null;
    }

    public boolean getBoolean(String p0, boolean p1) { return false;
    }

    public int getInt(String p0, int p1) { return 0;
    }

    public void putBoolean(String p0, boolean p1) {
    }

    public void putLong(String p0, long p1) {
    }

    public void remove(String p0) {
    }
}
