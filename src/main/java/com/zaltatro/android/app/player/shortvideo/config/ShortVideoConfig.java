package com.zaltatro.android.app.player.shortvideo.config;

import com.zaltatro.common.config.ConfigKey;
import com.zaltatro.common.config.ConfigManager;

/** Whether the player shows short videos, read from the app's config at start. */
public class ShortVideoConfig {

    private static boolean enabled;

    public static void init() {
        enabled = ConfigManager.getInstance().getBoolean(new ConfigKey("listen.short_video_enabled"), false);
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
