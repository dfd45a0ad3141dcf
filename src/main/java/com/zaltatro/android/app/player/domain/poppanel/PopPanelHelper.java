package com.zaltatro.android.app.player.domain.poppanel;

import com.zaltatro.common.config.ConfigKey;
import com.zaltatro.common.config.MiniConfigManager;

/** Which style the pop panels (the live bubble on the lock screen and player) take, from the config. */
public class PopPanelHelper {

    static final ConfigKey NEW_STYLE = new ConfigKey("listen.poppanel.new_style");

    public static boolean isNewStyle() {
        return MiniConfigManager.getInstance().getBoolean(NEW_STYLE);
    }
}
