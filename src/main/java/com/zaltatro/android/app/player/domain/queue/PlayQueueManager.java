package com.zaltatro.android.app.player.domain.queue;

import android.content.Context;

/** The play queue panel's owner; releasing it lets go of the activity it was shown in. */
public class PlayQueueManager {

    private static PlayQueueManager instance;

    private Context context;

    private PlayQueueManager(Context context) {
        this.context = context;
    }

    public static synchronized PlayQueueManager getInstance(Context context) {
        if (instance == null) {
            instance = new PlayQueueManager(context);
        }
        return instance;
    }

    public void release() {
        context = null;
        instance = null;
    }
}
