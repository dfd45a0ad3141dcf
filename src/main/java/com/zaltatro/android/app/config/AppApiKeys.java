/*
 * Holds the config keys that other code passes to the configuration lookup to read the app's api
 * urls and switches. Each key is made once from its entry name and shared as a constant.
 */
package com.zaltatro.android.app.config;

import com.zaltatro.common.config.ConfigKey;

/**
 * The app's keys into the server-sent configuration for its api urls and feature switches.
 */
public class AppApiKeys {
    /**
     * Each name is the string the server's configuration is looked up by, so renaming one makes
     * the code read a different entry.
     */
    public static final ConfigKey INVITE_GIFT_CONFIG = new ConfigKey("listen.invite_gift_config");
    public static final ConfigKey GIFT_VIP_CONFIG = new ConfigKey("listen.gift_vip_config");
    public static final ConfigKey RUN_MODE_CONFIG = new ConfigKey("listen.run_mode_config");
    public static final ConfigKey YOUNG_MODE_TIME_LIMIT = new ConfigKey("listen.young_mode_time_limit");
    public static final ConfigKey SV_SLICE_LIST_URL = new ConfigKey("listen.sv_slice_list_url");
    public static final ConfigKey SV_LOVE_ADD_URL = new ConfigKey("listen.sv_love_add_url");
    public static final ConfigKey SV_LOVE_DELETE_URL = new ConfigKey("listen.sv_love_delete_url");
    public static final ConfigKey SV_TREAD_ADD_URL = new ConfigKey("listen.sv_tread_add_url");
    public static final ConfigKey SV_TREAD_DELETE_URL = new ConfigKey("listen.sv_tread_delete_url");
    public static final ConfigKey SV_LIVE_INFO_URL = new ConfigKey("listen.sv_live_info_url");
    public static final ConfigKey SV_THEME_URL = new ConfigKey("listen.sv_theme_url");
    public static final ConfigKey SV_GATHER_PLAY_URL = new ConfigKey("listen.sv_gather_play_url");
    public static final ConfigKey VIDEO_TASK_SWITCH = new ConfigKey("listen.video_task_switch");
    /**
     * The same key object as AppConfigKeys.APP_ID, so both classes read one entry.
     */
    public static final ConfigKey APP_ID = AppConfigKeys.APP_ID;
    public static final ConfigKey FOLLOW_SINGER_LIST_URL = new ConfigKey("listen.follow_singer_list_url");
}
