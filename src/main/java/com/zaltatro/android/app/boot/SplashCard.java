package com.zaltatro.android.app.boot;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The splash screen's content view. Its drawer shows the app's own splash or a splash ad in it;
 * the card passes on the clicks on the splash and its skip button.
 */
public class SplashCard extends FrameLayout {

    /** The user skipped the splash, or clicked it (true when the click was taken). */
    public interface SplashClickListener {
        void onSkipClick();

        boolean onSplashClick();
    }

    /** The splash has reached the screen. */
    public interface SplashFaceListener {
        void onFaced();
    }

    private final SplashDrawer drawer;

    /**
     * @param channelSplash whether the splash carries the install channel's mark
     * @param fullScreen    whether it covers the status bar too
     */
    public SplashCard(Context context, boolean channelSplash, boolean fullScreen) {
        super(context);
        drawer = new SplashDrawer(this);
    }

    public SplashDrawer getDrawer() {
        return drawer;
    }
}
