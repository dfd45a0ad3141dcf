package com.zaltatro.android.splash;

import com.zaltatro.android.splash.data.model.SplashAdInfo;

/**
 * Stand-in for the splash-ad store: the splashes that the ad service sends down are not rebuilt
 * here (no ad service), so there is never a stored splash and the app's own splash shows.
 */
public class SplashRepository {

    /**
     * @param mode 1 when the activity allows splash ads, 0 otherwise
     * @return the stored splash to show, or null for the app's own splash
     */
    public static SplashAdInfo pickSplash(int mode) {
        return null;
    }

    /** Nothing is stored, so there is nothing to mark as shown. */
    public static void markShown() {
    }

    /** The splashes shown in the last {@code days} days: none, as none is stored. */
    public static java.util.List<com.zaltatro.android.splash.model.SplashRecordItem> getRecords(int days) {
        return new java.util.ArrayList<>();
    }

    public static void release() {
    }
}
