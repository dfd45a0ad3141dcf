package com.zaltatro.framework.service.util;

import com.zaltatro.common.player.listener.PlayStateListener;

/**
 * The main screen's hold on its play state listener.
 */
public class PlaybackServiceHelper {

    private static final PlaybackServiceHelper INSTANCE = new PlaybackServiceHelper();

    public static PlaybackServiceHelper getInstance() {
        return INSTANCE;
    }

    public void unregisterListener(PlayStateListener listener) {
        PlaybackServiceUtil.removePlayStateListener(listener);
    }

    /** The main screen's own listener of the play state is no longer told. */
    public void unregisterListener(com.zaltatro.framework.service.util.PlayStateListener listener) {
        PlayStateDispatcher.getInstance().removeListener(listener);
    }
}
