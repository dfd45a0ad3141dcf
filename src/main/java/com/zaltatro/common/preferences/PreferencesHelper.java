package com.zaltatro.common.preferences;

public class PreferencesHelper {
    public PreferencesHelper(String a0) {
    }

    public boolean getBoolean(String p0, boolean p1) { return false;
    }
}
