package com.zaltatro.android.app;

import com.zaltatro.common.config.ConfigKey2;
import com.zaltatro.common.config.ConfigManager;

/** The app's id as its requests carry it ("appid"), from the app's config. */
public class AppInfo {

    public static String getAppId() {
        return ConfigManager.getInstance().getString(ConfigKey2.APP_ID);
    }
}
