package com.zaltatro.android.musiccircle.event;

/** The music circle's pages reload: action 1 asks them to refresh, 2 tells that a refresh finished. */
public class RefreshEvent {
    private final int action;

    public RefreshEvent(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }
}
