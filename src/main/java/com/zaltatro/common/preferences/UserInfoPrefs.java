/*
 * Uses a single instance to read the login flag, false until stored, and the vip type from the
 * settings file. The vip type is returned as a String typed Object and is null when absent.
 */
package com.zaltatro.common.preferences;

public class UserInfoPrefs extends SettingsFile {
    public static UserInfoPrefs getInstance() {
        return INSTANCE;
    }

    public Object getVipType() {
        return settingsPrefs().getString("vipType", null);
    }

    public boolean isLogin() {
        return settingsPrefs().getBoolean("login", false);
    }

    private static final UserInfoPrefs INSTANCE = new UserInfoPrefs();
}
