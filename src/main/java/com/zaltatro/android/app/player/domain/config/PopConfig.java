package com.zaltatro.android.app.player.domain.config;

import com.zaltatro.common.config.ConfigKey;
import com.zaltatro.common.config.MiniConfigManager;

/** Whether the player page's pops (and the tips they hide) are on (unless the config turns them off). */
public class PopConfig {
    static final ConfigKey ENABLED = new ConfigKey("listen.player.pop");

    public static boolean isEnabled() {
        return MiniConfigManager.getInstance().getBoolean(ENABLED, true);
    }
}
