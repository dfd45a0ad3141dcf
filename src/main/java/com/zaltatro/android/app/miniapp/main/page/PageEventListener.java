package com.zaltatro.android.app.miniapp.main.page;

/** Told by a mini-app's web page of its messages, loading state and finished loads. */
public interface PageEventListener {

    void onMessage(String message);

    void onLoadingChanged(boolean loading);

    void onPageFinished();

    /** The page failed to load. */
    void onPageError();
}
