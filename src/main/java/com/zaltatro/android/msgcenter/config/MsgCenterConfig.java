package com.zaltatro.android.msgcenter.config;

import com.zaltatro.common.config.ConfigKey;
import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.common.utils.IdUtil;

/** The message and comment pages' settings from the app's configuration. */
public class MsgCenterConfig {
    static final ConfigKey COMMENT_REFRESH_MODE = new ConfigKey("msgcenter.comment_refresh_mode");

    /** 1: a comment list that got new rows lays them out once more after they show (0 by default). */
    public static int getRefreshMode() {
        return (int) IdUtil.parseLong(ConfigManager.getInstance().getString(COMMENT_REFRESH_MODE, "0"));
    }
}
