package com.zaltatro.framework.service.ipc.peripheral.lyravatar;

import com.zaltatro.framework.service.ipc.core.lyravatar.LyraAvatarStore;

/**
 * The lock screen's full-screen singer picture of the song in play.
 */
public class LyricAvatarHelper {
    public static String getFullScreenAvatarPath() {
        return LyraAvatarStore.getAvatarPath();
    }
}
