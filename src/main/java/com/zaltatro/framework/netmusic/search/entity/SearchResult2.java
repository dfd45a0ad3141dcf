package com.zaltatro.framework.netmusic.search.entity;

import java.util.ArrayList;

/** A page of playlists found by a search, with the request's trace note for the search report. */
public class SearchResult2 extends SearchPageResult {
    private final String traceExtra;

    public SearchResult2(boolean success, ArrayList list, int total, long timestamp, String traceExtra) {
        super(success, list, total, timestamp);
        this.traceExtra = traceExtra;
    }

    public void setNoMoreData(boolean noMoreData) {
        setEndReached(noMoreData);
    }

    public boolean hasMoreData() {
        return isSuccess() && !isEndReached();
    }

    public String getTraceExtra() {
        return traceExtra;
    }
}
