package com.zaltatro.android.app.boot.controller;

import com.zaltatro.android.splash.data.model.SplashAdInfo;

/**
 * The controller for a splash that needs no handling of its own: it keeps the bound splash
 * while the screen lives and lets it go when the screen ends.
 */
public class DefaultSplashController implements SplashController {

    private SplashAdInfo splash;
    private boolean paused;

    @Override
    public void bind(SplashAdInfo splash) {
        this.splash = splash;
    }

    @Override
    public void onResume() {
        paused = false;
    }

    @Override
    public void onPause() {
        paused = true;
    }

    @Override
    public void onDestroy() {
        splash = null;
    }
}
