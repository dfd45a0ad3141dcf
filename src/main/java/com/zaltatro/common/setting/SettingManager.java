/*
 * A shared settings object whose one setter records, under "recTabRefreshClicked", whether a
 * refresh was clicked.
 */
package com.zaltatro.common.setting;

public class SettingManager extends com.zaltatro.common.preferences.SettingsFile {
    public static SettingManager getInstance() {
        return INSTANCE;
    }

    public void setRecTabRefreshClicked(boolean clicked) {
        putSetting("recTabRefreshClicked", clicked);
    }

    private static final SettingManager INSTANCE = new SettingManager();
}
