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
}
