package com.zaltatro.framework.netmusic.search.entity;

import java.util.ArrayList;

/**
 * One page of a search's results: whether the request came back, the items found on the page, the
 * total the server counts for the keyword, when the request was sent, and whether no later page
 * is left to ask for.
 */
public class SearchPageResult {
    private long timestamp;
    private boolean success;
    private int total;
    private boolean endReached;
    private ArrayList list;

    public SearchPageResult(boolean success, ArrayList list, int total, long timestamp) {
        this.success = success;
        this.list = list != null ? list : new ArrayList();
        this.total = total;
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getTotal() {
        return total;
    }

    public void setEndReached(boolean endReached) {
        this.endReached = endReached;
    }

    public boolean isEndReached() {
        return endReached;
    }

    public ArrayList getList() {
        return list;
    }
}
