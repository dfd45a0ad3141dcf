package com.zaltatro.android.netmusic.discovery.flow.ui.subview;

import com.zaltatro.android.common.delegate.DelegateFragment;

/**
 * The state of the discovery flow's subview over a web page: shown (by the user or by the page),
 * hidden, paused while the page is in the background, and gone once the page is destroyed.
 */
public class FlowSubviewHelper {

    private final DelegateFragment fragment;
    private final boolean autoWebView;
    private boolean visible;
    private boolean shownByUser;
    private boolean paused;
    private boolean destroyed;
    private boolean nightMode;

    public FlowSubviewHelper(DelegateFragment fragment, boolean autoWebView) {
        this.fragment = fragment;
        this.autoWebView = autoWebView;
    }

    public void show(boolean userClick) {
        if (destroyed || !fragment.isAdded()) {
            return;
        }
        visible = true;
        shownByUser = userClick;
        paused = false;
    }

    public void hide() {
        visible = false;
        shownByUser = false;
    }

    public void pause() {
        paused = true;
    }

    public void onPause() {
        pause();
    }

    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
    }

    public boolean isNightMode() {
        return nightMode;
    }

    public void release() {
        destroy();
    }

    public void onDestroy() {
        destroy();
    }

    public void destroy() {
        destroyed = true;
        visible = false;
    }

    public boolean isVisible() {
        return visible && !paused;
    }

    public boolean isShownByUser() {
        return shownByUser;
    }

    public boolean isAutoWebView() {
        return autoWebView;
    }
}
