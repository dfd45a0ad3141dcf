package com.zaltatro.android.app.player.helper;

/**
 * The player page's listening session: it records when the user paused playback.
 */
public class PlayerSessionManager {

    private static final PlayerSessionManager INSTANCE = new PlayerSessionManager();

    private long lastPauseTime;
    private int pauseCount;

    public static PlayerSessionManager getInstance() {
        return INSTANCE;
    }

    /** The user paused playback now. */
    public synchronized void recordPause() {
        lastPauseTime = System.currentTimeMillis();
        pauseCount++;
    }
}
