package com.zaltatro.framework.service.util;

/**
 * PlayStateDispatcher under the name the main screen removes its listeners with.
 */
public class PlayStateListenerManager {

    private static final PlayStateListenerManager INSTANCE = new PlayStateListenerManager();

    public static PlayStateListenerManager getInstance() {
        return INSTANCE;
    }

    public void removeListener(PlayStateListener listener) {
        PlayStateDispatcher.getInstance().removeListener(listener);
    }
}
