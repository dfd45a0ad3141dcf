package com.zaltatro.android.mv.floatplay;

/** The floating MV window: it plays on while the screen is on, and resumes when the screen comes on. */
public class MvFloatPlayManager {

    public static volatile boolean screenOn = true;
    private static final MvFloatPlayManager INSTANCE = new MvFloatPlayManager();
    private volatile boolean paused;

    public static MvFloatPlayManager getInstance() {
        return INSTANCE;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public boolean isPaused() {
        return paused;
    }
}
