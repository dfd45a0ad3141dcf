package com.zaltatro.android.musiccircle.event;

/** Posted while a music circle page scrolls (state 1: scrolling), so playing inline media can follow. */
public class ScrollEvent {
    public final int state;

    public ScrollEvent(int state) {
        this.state = state;
    }
}
