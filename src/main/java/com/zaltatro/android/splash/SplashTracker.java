package com.zaltatro.android.splash;

import com.zaltatro.android.splash.data.model.SplashAdInfo;

/**
 * Remembers the splash ad that the start showed and whether the user clicked it, for the main
 * screen to act on once it opens.
 */
public class SplashTracker {

    private static final SplashTracker INSTANCE = new SplashTracker();

    private boolean clicked;
    private SplashAdInfo splash;

    public static SplashTracker getInstance() {
        return INSTANCE;
    }

    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }

    public void setSplash(SplashAdInfo splash) {
        this.splash = splash;
    }
}
