package com.zaltatro.android.splash;

/**
 * Stand-in for the splash-ad loader: the splash-ad service is not rebuilt here, so there is
 * nothing to load ahead; the count of splashes shown on return to the front is kept.
 */
public class SplashManager {

    private static int foreSplashCount;

    public static void preload() {
    }

    public static void setForeSplashCount(int count) {
        foreSplashCount = count;
    }
}
