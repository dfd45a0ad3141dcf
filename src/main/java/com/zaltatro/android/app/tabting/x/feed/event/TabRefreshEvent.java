package com.zaltatro.android.app.tabting.x.feed.event;

/** Posted when a listen feed module (data: its key, e.g. "newsong") must be redrawn. */
public class TabRefreshEvent {
    public String data;

    public TabRefreshEvent(String moduleKey) {
        this.data = moduleKey;
    }
}
