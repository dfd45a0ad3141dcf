package com.zaltatro.android.netmusic.search.entity;

import com.zaltatro.framework.netmusic.search.entity.SearchPageResult;

/** The pages loaded for one filter of a result tab: the results so far, the last page loaded, 1 when it loaded, -1 when it failed. */
public class SearchCacheEntry {
    private SearchPageResult result;
    private int page;
    private int state;

    public SearchPageResult getResult() {
        return result;
    }

    public void setResult(SearchPageResult result) {
        this.result = result;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
