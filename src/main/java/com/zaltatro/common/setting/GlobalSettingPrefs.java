package com.zaltatro.common.setting;

public class GlobalSettingPrefs {
    public static GlobalSettingPrefs getInstance() { return null;
    }
}
