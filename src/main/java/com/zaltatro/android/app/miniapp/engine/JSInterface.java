package com.zaltatro.android.app.miniapp.engine;

import android.webkit.JavascriptInterface;

import com.zaltatro.android.app.miniapp.engine.interfaces.IBridge;

/**
 * The object a mini-app page's script calls (added to the web view by InnerPage): each call goes
 * on to the bridge the page was given.
 */
public class JSInterface {
    private final IBridge bridge;

    public JSInterface(IBridge bridge) {
        this.bridge = bridge;
    }

    /** An API call of the page (or of the client on its behalf, such as "navigateTo"). */
    @JavascriptInterface
    public void invokeHandler(String event, String data) {
        bridge.invoke(event, data, null);
    }

}
