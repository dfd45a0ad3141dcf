package com.zaltatro.android.netmusic.bills.special.superior.entity;

/**
 * Which playlist, and which page of its songs, a playlist page asks for: its global collection id,
 * the owner's user id, the list's type and special id, and the page wanted.
 */
public class SpecialQuery {

    private String globalCollectionId;
    private int userId;
    private int type;
    private long specialId;
    private long listId;
    private String specialName;
    private String listSource;
    private String sourceTag;
    private int page = 1;
    private int pageSize = -1;
    private int sortMode;
    private long timestamp;

    public String getGlobalCollectionId() {
        return globalCollectionId;
    }

    public void setGlobalCollectionId(String globalCollectionId) {
        this.globalCollectionId = globalCollectionId;
    }

    /** The global collection id, under the name some pages set it by. */
    public void setGlobalId(String globalId) {
        this.globalCollectionId = globalId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getType() {
        return type;
    }

    public long getSpecialId() {
        return specialId;
    }

    public void setListId(long listId) {
        this.listId = listId;
    }

    public String getSpecialName() {
        return specialName;
    }

    public String getListSource() {
        return listSource;
    }

    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setSortMode(int sortMode) {
        this.sortMode = sortMode;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
