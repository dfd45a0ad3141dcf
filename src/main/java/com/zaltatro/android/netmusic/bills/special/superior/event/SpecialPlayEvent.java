package com.zaltatro.android.netmusic.bills.special.superior.event;

/** Posted when a superior playlist page is left on another issue than it opened with: the list, its song count and source. */
public class SpecialPlayEvent {
    public final int listId;
    public final String globalCollectionId;
    public final int songCount;
    public final Object sourceInfo;

    public SpecialPlayEvent(int listId, String globalCollectionId, int songCount, Object sourceInfo) {
        this.listId = listId;
        this.globalCollectionId = globalCollectionId;
        this.songCount = songCount;
        this.sourceInfo = sourceInfo;
    }
}
