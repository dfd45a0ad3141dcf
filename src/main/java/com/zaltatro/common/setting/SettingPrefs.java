package com.zaltatro.common.setting;

public class SettingPrefs {
    public static SettingPrefs getInstance() { return null;
    }

    public void putBoolean(String p0, boolean p1) {
    }
}
