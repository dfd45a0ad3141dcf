package com.zaltatro.android.app.player.shortvideo.util;

import com.zaltatro.android.app.player.cache.PlayerCachePool;

/** The player page's short videos as their callers ask about them. */
public class ShortVideoUtil {

    /** A short video shows on the player page now (its video mode). */
    public static boolean isShowing() {
        return PlayerCachePool.isVideoMode();
    }
}
