package com.zaltatro.framework.service.util;

/**
 * PlayStateDispatcher under the name the main screen registers its listeners with.
 */
public class PlaybackListenerManager {

    private static final PlaybackListenerManager INSTANCE = new PlaybackListenerManager();

    public static PlaybackListenerManager getInstance() {
        return INSTANCE;
    }

    public void addListener(PlayStateListener listener) {
        PlayStateDispatcher.getInstance().addListener(listener);
    }
}
