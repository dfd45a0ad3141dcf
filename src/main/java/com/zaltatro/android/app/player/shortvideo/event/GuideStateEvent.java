package com.zaltatro.android.app.player.shortvideo.event;

/** The short-video panel's entries change: 0 the guide button's state, 1 the contribute entry shows. */
public class GuideStateEvent {
    private final int state;

    public GuideStateEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
