package com.zaltatro.framework.statistics.kpi.entity;

/**
 * Where a "buy VIP" tap came from: the page, the entry on it and the position of the entry.
 */
public class BuyVipEntity {
    private int pageId;
    private int entryId;
    private int positionId;

    public int getPageId() {
        return pageId;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public int getEntryId() {
        return entryId;
    }

    public void setEntryId(int entryId) {
        this.entryId = entryId;
    }

    public int getPositionId() {
        return positionId;
    }

    public void setPositionId(int positionId) {
        this.positionId = positionId;
    }
}
