package com.zaltatro.android.app.splash.foresplash;

import android.app.Activity;

/**
 * Stand-in for the splash ad shown when the app comes back to the front: the splash-ad service is
 * not rebuilt here, so there is never one to show; the state the main screen sets is kept.
 */
public class ForeSplashManager {

    private static final ForeSplashManager INSTANCE = new ForeSplashManager();

    public boolean volumeKeyPressed;

    public static ForeSplashManager getInstance() {
        return INSTANCE;
    }

    public static void init() {
        INSTANCE.volumeKeyPressed = false;
    }

    public static void release() {
        INSTANCE.volumeKeyPressed = false;
    }

    /** Whether the activity coming back should show a splash ad first: never, without ads. */
    public void check(Activity activity) {
    }
}
