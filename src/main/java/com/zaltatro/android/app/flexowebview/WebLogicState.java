package com.zaltatro.android.app.flexowebview;

import android.app.Activity;

/**
 * Whether the web page that a {@link KugouTingWebLogic} serves is in front of the user, so that
 * the logic answers only a visible page, and the status bar mode the page asked for; released with
 * the page.
 */
public class WebLogicState {

    private Activity activity;
    private boolean visible = true;
    private short statusBarMode;

    public WebLogicState(Activity activity) {
        this.activity = activity;
    }

    public void onVisible() {
        visible = true;
    }

    public void onInvisible() {
        visible = false;
    }

    public boolean isVisible() {
        return visible && activity != null && !activity.isFinishing();
    }

    /** The status bar's text mode that the page asked for: 1 dark, 2 light; 0 as the page left it. */
    public void setStatusBarMode(short mode) {
        statusBarMode = mode;
    }

    public short getStatusBarMode() {
        return statusBarMode;
    }

    public void resetStatusBar() {
        statusBarMode = 0;
    }

    public void release() {
        activity = null;
        visible = false;
    }
}
