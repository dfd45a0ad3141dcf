package com.zaltatro.android.app.player.helper;

import com.zaltatro.android.app.player.cache.PlayerCachePool;
import com.zaltatro.android.app.player.domain.func.param.ParamValue;
import com.zaltatro.android.app.player.event.PlayerEventBus;
import com.zaltatro.framework.setting.preferences.AppSettings;

/** The player page's picture modes: a tap on the picture turns the album cover into the singer's full-screen picture and back. */
public class PlayerModeHelper {

    public static void onAvatarClick(PlayerAvatarEnums.AvatarMode mode) {
        PlayerAvatarEnums.AvatarMode next;
        if (mode == PlayerAvatarEnums.AvatarMode.Album) {
            next = PlayerAvatarEnums.AvatarMode.FullScreen;
        } else if (mode == PlayerAvatarEnums.AvatarMode.FullScreen) {
            next = PlayerAvatarEnums.AvatarMode.Album;
        } else {
            return;
        }
        PlayerCachePool.setMode(next);
        AppSettings.getInstance().setLastAvatarMode(next);
        // 19: the picture mode changed, the pages lay themselves out again
        PlayerEventBus.post(new ParamValue((short) 19));
    }
}
