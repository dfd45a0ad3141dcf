package com.zaltatro.android.netmusic.bills.special.superior.event;

/** Posted when a playlist page's load failed, so that the page that opened it can react. */
public class SpecialLoadEvent {
    public final int specialId;
    public final String globalCollectionId;

    public SpecialLoadEvent(int specialId, String globalCollectionId) {
        this.specialId = specialId;
        this.globalCollectionId = globalCollectionId;
    }
}
