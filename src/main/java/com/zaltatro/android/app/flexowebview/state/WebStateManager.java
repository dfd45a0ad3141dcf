package com.zaltatro.android.app.flexowebview.state;

/** Whether the web pages keep their state (scroll, form) when they are shown again. */
public class WebStateManager {

    private static final WebStateManager INSTANCE = new WebStateManager();
    private volatile boolean enabled = true;

    public static WebStateManager getInstance() {
        return INSTANCE;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
