package com.zaltatro.framework.service.ipc.module.avatar;

import com.zaltatro.framework.lyric.LyricManager;
import com.zaltatro.framework.service.ipc.core.lyravatar.LyraAvatarStore;

/**
 * The child player page's view of the lyric avatar operator.
 */
public class LyraAvatarHelper {

    public static String getAvatarPath() {
        return LyraAvatarStore.getAvatarPath();
    }

    public static String getFullScreenAvatarPath() {
        return LyraAvatarStore.getAvatarPath();
    }

    /** Whether the song in play has its lyric: the lyric operator hands each song's lyric to the pages' LyricManager. */
    public static boolean isLyricLoaded() {
        return LyricManager.getInstance().getLyricData() != null;
    }
}
