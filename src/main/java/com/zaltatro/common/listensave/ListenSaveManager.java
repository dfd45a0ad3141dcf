package com.zaltatro.common.listensave;

/** Saving listens for later sync: paused while signed out, resumed after sign-in. */
public class ListenSaveManager {

    private static final ListenSaveManager INSTANCE = new ListenSaveManager();
    private volatile boolean paused = true;

    public static ListenSaveManager getInstance() {
        return INSTANCE;
    }

    public void resume() {
        paused = false;
    }

    public void pause() {
        paused = true;
    }

    public boolean isPaused() {
        return paused;
    }
}
