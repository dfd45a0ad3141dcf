package com.zaltatro.android.netmusic.bills.special.superior.entity;

/** The query of a playlist's songs with the list's name and creator, for the request's statistics. */
public class SpecialStatParams extends SpecialQuery {

    private String listName;
    private String creatorName;
    private long creatorId;

    public void setListName(String listName) {
        this.listName = listName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public void setCreatorId(long creatorId) {
        this.creatorId = creatorId;
    }
}
