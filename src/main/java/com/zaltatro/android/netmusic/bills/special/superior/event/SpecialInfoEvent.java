package com.zaltatro.android.netmusic.bills.special.superior.event;

/** Posted by a superior playlist page when the issue it shows (one of several globals) has loaded. */
public class SpecialInfoEvent {
    public final String globalCollectionId;
    public final int listId;
    public final String name;
    public final String coverUrl;

    public SpecialInfoEvent(String globalCollectionId, int listId, String name, String coverUrl) {
        this.globalCollectionId = globalCollectionId;
        this.listId = listId;
        this.name = name;
        this.coverUrl = coverUrl;
    }
}
