package com.zaltatro.android.app.miniapp.main.page;

/** Told by a mini-app's web page of its messages, loading state and finished loads. */
public interface PageEventListener {

    default void onMessage(String message) {
    }

    default void onLoadingChanged(boolean loading) {
    }

    void onPageFinished();

    /** The page failed to load. */
    default void onPageError() {
        onLoadError();
    }

    default void onLoadError() {
    }

    /** The page's window settings (its title bar) from the package's configuration. */
    default void onNavigationConfig(com.zaltatro.android.app.miniapp.engine.config.BaseConfig config) {
    }

    default void onTitleReceived(String title) {
    }

    default void onTitleBarVisibilityChanged(boolean isHidden) {
    }

    default void onProgressChanged(int newProgress) {
    }
}
