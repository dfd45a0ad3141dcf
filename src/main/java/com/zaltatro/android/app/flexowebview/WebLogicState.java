package com.zaltatro.android.app.flexowebview;

import android.app.Activity;

/**
 * Whether the web page that a {@link KugouTingWebLogic} serves is in front of the user, so that
 * the logic answers only a visible page; released with the page.
 */
public class WebLogicState {

    private Activity activity;
    private boolean visible = true;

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

    public void release() {
        activity = null;
        visible = false;
    }
}
