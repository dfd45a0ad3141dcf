package com.zaltatro.android.app.tabting.x.feed.event;

/** Posted when a listen feed video changed (data: the SpvVideoEntry, or a list of them), to redraw its rows. */
public class TabDataEvent {
    public Object data;

    public TabDataEvent(Object data) {
        this.data = data;
    }
}
