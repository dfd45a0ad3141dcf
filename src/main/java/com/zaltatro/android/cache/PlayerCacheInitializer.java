package com.zaltatro.android.cache;

import com.zaltatro.android.app.player.cache.PlayerCachePool;
import com.zaltatro.android.app.player.helper.PlayerAvatarEnums;
import com.zaltatro.framework.setting.preferences.AppSettings;

/** Fills the player's cached state from the settings at start: the avatar (photo) mode. */
public class PlayerCacheInitializer {

    public static void init() {
        PlayerAvatarEnums.AvatarMode[] modes = PlayerAvatarEnums.AvatarMode.values();
        int kept = AppSettings.getInstance().getInt("player_avatar_mode", PlayerAvatarEnums.AvatarMode.None.ordinal());
        PlayerCachePool.setMode(kept >= 0 && kept < modes.length ? modes[kept] : PlayerAvatarEnums.AvatarMode.None);
    }
}
