package com.zaltatro.android.app.slide;

/** Hears a sliding play-queue panel open and close. */
public interface SlideListener {

    void onPlayQueueOpened();

    void onQueueClosed();
}
