package com.zaltatro.framework.service.ipc.core.alarm;

import com.zaltatro.framework.service.util.PlaybackServiceUtil;

/**
 * The main screen's way to the service's sleep timer and to the key of the song in play.
 */
public class PlaybackIpc {

    private static final PlaybackIpc INSTANCE = new PlaybackIpc();

    public static PlaybackIpc getInstance() {
        return INSTANCE;
    }

    /** Cancels the sleep timer. */
    public void cancelTimer() {
        AlarmStateManager.getInstance().reset();
    }

    /** The key the song in play is known by (its hash). */
    public static String getCurrentSongKey() {
        return PlaybackServiceUtil.getCurrentHashvalue();
    }
}
