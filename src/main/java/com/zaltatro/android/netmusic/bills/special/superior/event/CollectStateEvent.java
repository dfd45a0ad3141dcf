package com.zaltatro.android.netmusic.bills.special.superior.event;

/** A playlist (by its id or global id) has been collected or uncollected. */
public class CollectStateEvent {
    private final String id;
    private final int state;

    public CollectStateEvent(String id, int state) {
        this.id = id;
        this.state = state;
    }

    public String getId() {
        return id;
    }

    public int getState() {
        return state;
    }
}
