package com.zaltatro.android.app.miniapp.main.page;

import com.zaltatro.android.app.miniapp.engine.interfaces.IBridge;

/**
 * A mini-app's web page as its main page's delegate drives it: the bridge its script reaches, the
 * listener told of its loading, the mini-app page to load, and back presses.
 */
public interface PageHost {

    void setPageListener(PageEventListener pageListener);

    void setBridge(IBridge bridge);

    void loadMiniApp(String appId, String path);

    boolean handleBackPress();

    /** Loads url, or the page shown again when it is null. */
    void reload(String url);

    /** Hands the page's script the answer to its call of event. */
    void onBridgeCallback(String event, String data);
}
