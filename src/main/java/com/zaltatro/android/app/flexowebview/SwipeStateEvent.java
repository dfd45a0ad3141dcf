package com.zaltatro.android.app.flexowebview;

/** Posted (sticky) when a web page says whether a swipe may go back from it. */
public class SwipeStateEvent {

    public final boolean canSwipe;

    public SwipeStateEvent(boolean canSwipe) {
        this.canSwipe = canSwipe;
    }
}
