package com.zaltatro.framework.setting.preferences;

import com.zaltatro.common.preferences.BasePreferences;

/**
 * The saved place in the play queue: the index of the track that played last, beside the queue
 * that {@link PlayQueueStore} keeps. -1 when none is saved.
 */
public class PlaybackPositionStore extends BasePreferences {

    private static final String KEY_POSITION = "position";
    private static PlaybackPositionStore instance;

    private PlaybackPositionStore() {
        super("play_queue");
    }

    public static synchronized PlaybackPositionStore getInstance() {
        if (instance == null) {
            instance = new PlaybackPositionStore();
        }
        return instance;
    }

    public int getPosition() {
        return getInt(KEY_POSITION, -1);
    }
}
