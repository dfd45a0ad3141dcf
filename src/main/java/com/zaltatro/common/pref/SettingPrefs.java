package com.zaltatro.common.pref;

public class SettingPrefs extends com.zaltatro.common.preferences.SettingsFile {
    private static final SettingPrefs INSTANCE = new SettingPrefs();

    public static SettingPrefs getInstance() {
        return INSTANCE;
    }

    /** The user's own flag (the web page's red dot seen or not), per user. */
    public void putUserFlag(long userId, boolean flag) {
        putSetting("user_flag_" + userId, flag);
    }

    /** The user centre's background picture the user picked, and the singer it came from. */
    public void saveUserCenterBg(String image, Object singerId) {
        putSetting("user_center_bg_image", image);
        putSetting("user_center_bg_singer", singerId);
    }
}
