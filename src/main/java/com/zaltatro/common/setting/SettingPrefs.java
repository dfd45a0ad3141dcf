/*
 * A shared settings object that writes a flag under any key the caller names, through putSetting.
 */
package com.zaltatro.common.setting;

public class SettingPrefs extends com.zaltatro.common.preferences.SettingsFile {
    public static SettingPrefs getInstance() {
        return INSTANCE;
    }

    public void putBoolean(String key, boolean value) {
        putSetting(key, value);
    }

    private static final SettingPrefs INSTANCE = new SettingPrefs();
}
