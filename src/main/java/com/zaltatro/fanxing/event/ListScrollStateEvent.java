package com.zaltatro.fanxing.event;

/** Posted on the event bus when a live list's scroll state changes (AbsListView's SCROLL_STATE_*). */
public class ListScrollStateEvent {
    public final int scrollState;

    public ListScrollStateEvent(int scrollState) {
        this.scrollState = scrollState;
    }
}
