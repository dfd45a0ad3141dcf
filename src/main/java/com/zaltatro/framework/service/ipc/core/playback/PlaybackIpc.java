package com.zaltatro.framework.service.ipc.core.playback;

import com.zaltatro.framework.service.util.PlaybackServiceUtil;

/**
 * The key the song in play is known by, for the player's menu.
 */
public class PlaybackIpc {

    /** The song's hash. */
    public static String getCurrentSongKey() {
        return PlaybackServiceUtil.getCurrentHashvalue();
    }
}
