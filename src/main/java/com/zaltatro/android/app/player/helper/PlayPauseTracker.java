package com.zaltatro.android.app.player.helper;

/** Counts the pauses that the user made (not the player), from the lock screen's start to its release. */
public class PlayPauseTracker {
    private static final PlayPauseTracker INSTANCE = new PlayPauseTracker();

    private int userPauses;
    private long lastUserPause;

    public static PlayPauseTracker getInstance() {
        return INSTANCE;
    }

    public synchronized void onUserPause() {
        userPauses++;
        lastUserPause = System.currentTimeMillis();
    }

    public synchronized int getUserPauses() {
        return userPauses;
    }

    public synchronized long getLastUserPause() {
        return lastUserPause;
    }

    public synchronized void release() {
        userPauses = 0;
        lastUserPause = 0;
    }
}
