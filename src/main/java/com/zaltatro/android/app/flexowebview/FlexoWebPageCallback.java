package com.zaltatro.android.app.flexowebview;

/** A web page that holds the discovery flow's sub view: its swipe area, its life and night mode, and the page's messages. */
public interface FlexoWebPageCallback {
    /** 0 lets swipe-back act over the web view again, 1 keeps the gesture for the page. */
    void setIgnoredViewState(int flag);

    void releaseSubview();

    void setSubviewMode(boolean nightMode);

    void onWebMessage(String message);
}
