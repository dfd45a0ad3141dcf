package com.zaltatro.android.musiccircle.event;

/** Posted when a dynamic is deleted: a detail page showing the dynamic of that chash closes. */
public class DynamicDeletedEvent {
    public final String chash;

    public DynamicDeletedEvent(String chash) {
        this.chash = chash;
    }
}
