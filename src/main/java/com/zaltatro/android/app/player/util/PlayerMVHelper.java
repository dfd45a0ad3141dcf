package com.zaltatro.android.app.player.util;

import com.zaltatro.android.app.player.cache.PlayerCachePool;

/** Whether the player page shows the song's video (MV) instead of the singer. */
public class PlayerMVHelper {

    public static boolean isPlayerMVOn() {
        return PlayerCachePool.isVideoMode();
    }
}
