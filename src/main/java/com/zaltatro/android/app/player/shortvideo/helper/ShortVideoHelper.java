package com.zaltatro.android.app.player.shortvideo.helper;

import com.zaltatro.android.app.player.cache.PlayerCachePool;

/** The player page's short videos: whether they may show, and whether they show now (its video mode). */
public class ShortVideoHelper {

    /** The short videos may show on the player page: not in young mode. */
    public static boolean isShortVideoEnabled() {
        return !com.zaltatro.common.youngmode2.YoungModeManager.isYoungMode();
    }

    /** The short video mode's guide is still to be shown. */
    public static boolean canShortVideoGuide() {
        return com.zaltatro.common.settings.SettingsManager.getInstance().isSvGuideNeeded();
    }

    public static boolean isActive() {
        return PlayerCachePool.isVideoMode();
    }

    /** The page where a user contributes a short video to a song. */
    public static String getH5Url() {
        return com.zaltatro.common.network.ApiUrls.toServer("https://h5.kids.example/sv/contribute");
    }
}
