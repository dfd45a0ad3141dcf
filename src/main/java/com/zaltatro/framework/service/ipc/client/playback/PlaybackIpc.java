package com.zaltatro.framework.service.ipc.client.playback;

import com.zaltatro.framework.service.util.PlaybackServiceUtil;

/**
 * The key the song in play is known by, for the main screen.
 */
public class PlaybackIpc {

    /** The song's hash. */
    public static String getCurrentSongKey() {
        return PlaybackServiceUtil.getCurrentHashvalue();
    }
}
