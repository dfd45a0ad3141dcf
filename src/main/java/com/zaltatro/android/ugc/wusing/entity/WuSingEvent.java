package com.zaltatro.android.ugc.wusing.entity;

/** The dance-video upload web page's state, as it reports it ({"state": n}; 1 while the user edits a work). */
public class WuSingEvent {
    public static final int STATE_EDITING = 1;

    private final int state;

    public WuSingEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
