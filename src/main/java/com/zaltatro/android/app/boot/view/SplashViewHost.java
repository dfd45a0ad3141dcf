package com.zaltatro.android.app.boot.view;

import com.zaltatro.android.splash.data.model.SplashAdInfo;

/**
 * The splash screen's state as the splash activity sets it: the layout it asked for, the splash
 * shown and whether as an ad, and what the user did with it (a volume key, a skip, a click) or
 * the error that ended it.
 */
public class SplashViewHost {
    public int layoutMode;
    public boolean compactMode;
    public boolean volumeKeyPressed;

    private SplashAdInfo splash;
    private boolean showAd;
    private boolean usePending;
    private int errorCode;
    private boolean skipped;
    private boolean clicked;

    public void setSplash(SplashAdInfo splash) {
        this.splash = splash;
    }

    public void setShowAd(boolean showAd) {
        this.showAd = showAd;
    }

    /** Whether the splash shown was the one waiting from an earlier start. */
    public void setUsePending(boolean usePending) {
        this.usePending = usePending;
    }

    public void reportError(int errorCode) {
        this.errorCode = errorCode;
    }

    public void reportSkip() {
        skipped = true;
    }

    public void reportClick() {
        clicked = true;
    }
}
