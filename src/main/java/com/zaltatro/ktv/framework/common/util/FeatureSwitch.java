package com.zaltatro.ktv.framework.common.util;

import com.zaltatro.common.config.ConfigKey;
import com.zaltatro.common.config.ConfigManager;

/** Whether the karaoke pages tell their main tab host about their tabs and refreshes (the app's config; off when unset). */
public class FeatureSwitch {

    public static boolean isEnabled() {
        return ConfigManager.getInstance().getBoolean(new ConfigKey("ktv.main_tab_host"), false);
    }
}
