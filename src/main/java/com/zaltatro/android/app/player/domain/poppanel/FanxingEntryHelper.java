package com.zaltatro.android.app.player.domain.poppanel;

import com.zaltatro.common.config.ConfigKey;
import com.zaltatro.common.config.ConfigManager;

/**
 * The player's entry to the live rooms of the song: the online config chooses whether it shows
 * as a live room (its anchor) or as the rooms singing the song (their count).
 */
public class FanxingEntryHelper {
    static final ConfigKey LIVE_ENTRY = new ConfigKey("listen.player_live_entry");

    public static boolean isFanxingLive() {
        return ConfigManager.getInstance().getBoolean(LIVE_ENTRY, false);
    }
}
