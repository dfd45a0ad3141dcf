package com.zaltatro.android.app.flexowebview;

/**
 * A web page host that the web logic asks, on the UI thread, to run the page's JS callbacks
 * and to apply the types that the page's commands give.
 */
public interface JsCallbackRunner {

    void runCallback();

    void runCallback(String callbackName);

    void applyType(boolean type);

    void applyCallbackType(int type);
}
