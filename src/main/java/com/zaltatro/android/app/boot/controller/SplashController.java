package com.zaltatro.android.app.boot.controller;

import com.zaltatro.android.splash.data.model.SplashAdInfo;

/**
 * Follows the splash screen's life for the splash it shows.
 */
public interface SplashController {
    void bind(SplashAdInfo splash);

    void onResume();

    void onPause();

    void onDestroy();
}
