package com.zaltatro.android.mv.player;

/**
 * The app-wide MV player; it is released with the main screen.
 */
public class MvPlayer {

    private static MvPlayer instance;

    public static synchronized MvPlayer getInstance() {
        if (instance == null) {
            instance = new MvPlayer();
        }
        return instance;
    }

    private boolean playing;

    public boolean isPlaying() {
        return playing;
    }

    public void release() {
        playing = false;
        synchronized (MvPlayer.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }
}
