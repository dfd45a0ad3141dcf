package com.zaltatro.android.app.flexowebview;

/**
 * Told how a web page's loads go: start, finish, error, and the page's own load events.
 */
public interface WebLoadListener {

    void onLoadStart(String url);

    void onLoadFinished(String url);

    void onLoadError(String url);

    default void onReceivedError(String url, String error, boolean isForMainFrame) {
    }

    default void onLoadEvent(String url, String eventName, boolean isPrimaryFrame) {
    }
}
