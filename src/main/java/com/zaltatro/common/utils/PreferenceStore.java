package com.zaltatro.common.utils;

public class PreferenceStore {
    public boolean getBoolean(String p0) { return false;
    }

    public static PreferenceStore getInstance() { return null;
    }

    public void putBoolean(String p0, boolean p1) {
    }
}
