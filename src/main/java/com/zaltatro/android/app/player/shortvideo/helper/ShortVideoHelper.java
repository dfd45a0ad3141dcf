package com.zaltatro.android.app.player.shortvideo.helper;

import com.zaltatro.android.app.player.cache.PlayerCachePool;

/** Whether the player page shows the song's short videos now (its video mode). */
public class ShortVideoHelper {

    public static boolean isActive() {
        return PlayerCachePool.isVideoMode();
    }
}
