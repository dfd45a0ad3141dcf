package com.zaltatro.framework.setting.preferences;

import com.zaltatro.common.preferences.BasePreferences;

/**
 * The saved play queue: the queue's tracks as one JSON array, kept so that the next start can
 * restore them. AppBootstrap moves an older "MusicQueue" preference's queue here and reads it back
 * to log and check the saved position.
 */
public class PlayQueueStore extends BasePreferences {

    private static final String KEY_QUEUE = "queue";
    private static PlayQueueStore instance;

    private PlayQueueStore() {
        super("play_queue");
    }

    public static synchronized PlayQueueStore getInstance() {
        if (instance == null) {
            instance = new PlayQueueStore();
        }
        return instance;
    }

    public String getQueue() {
        return getString(KEY_QUEUE, "");
    }

    public boolean saveQueue(String queue) {
        return putString(KEY_QUEUE, queue);
    }
}
