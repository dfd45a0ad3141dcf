package com.zaltatro.android.app.splash;

/**
 * Times of this start's splash (elapsed-realtime milliseconds) and whether it showed an ad.
 */
public class SplashTimeStats {
    public static long splashStartTime;
    public static long splashFacedTime;
    public static boolean hasAds;
}
