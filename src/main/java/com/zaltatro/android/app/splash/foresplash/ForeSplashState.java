package com.zaltatro.android.app.splash.foresplash;

/**
 * How many times a splash was shown when the app came back to the front since the last start.
 */
public class ForeSplashState {

    private static final ForeSplashState INSTANCE = new ForeSplashState();

    private int count;

    public static ForeSplashState getInstance() {
        return INSTANCE;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
