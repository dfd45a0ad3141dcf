package com.zaltatro.common.userinfo.manager;

/**
 * The user account store, under the name the main screen and the profile page use.
 */
public class UserInfoManager extends com.zaltatro.common.userinfo.store.UserInfoManager {

    private static UserInfoManager instance;

    public static synchronized UserInfoManager getInstance() {
        if (instance == null) {
            instance = new UserInfoManager();
        }
        return instance;
    }

    /** Forgets the saved love sign (settings key "lovesign"). */
    public void clearLoveSign() {
        com.zaltatro.common.settings.SettingsManager.getInstance().putString("lovesign", "");
    }
}
