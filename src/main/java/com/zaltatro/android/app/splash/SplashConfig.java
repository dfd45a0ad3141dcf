package com.zaltatro.android.app.splash;

/**
 * How long a splash ad shows when it gives no time of its own.
 */
public class SplashConfig {

    private static final SplashConfig INSTANCE = new SplashConfig();

    public static SplashConfig getInstance() {
        return INSTANCE;
    }

    /** The show time in milliseconds; no time is sent down here, so the default. */
    public long getShowTime(long defaultMillis) {
        return defaultMillis;
    }
}
