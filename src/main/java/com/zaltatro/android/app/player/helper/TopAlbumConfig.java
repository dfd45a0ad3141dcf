package com.zaltatro.android.app.player.helper;

import com.zaltatro.common.config.ConfigKey;
import com.zaltatro.common.config.MiniConfigManager;

/** Whether the player shows a long audio's album bar (on unless the config turns it off). */
public class TopAlbumConfig {
    static final ConfigKey ENABLED = new ConfigKey("listen.player.top_album");

    public static boolean isEnabled() {
        return MiniConfigManager.getInstance().getBoolean(ENABLED, true);
    }
}
