package com.zaltatro.framework.netmusic.search.entity;

import java.util.ArrayList;

/** SearchPageResult: the values its callers read and set. */
public class SearchPageResult {
    private long timestamp;
    private boolean success;
    private int total;
    private boolean endReached;
    private ArrayList list;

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

    public ArrayList getList() {
        return list;
    }
}
