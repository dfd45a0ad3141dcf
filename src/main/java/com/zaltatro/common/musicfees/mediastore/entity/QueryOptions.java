package com.zaltatro.common.musicfees.mediastore.entity;

/** How a fee query runs: whether a cached answer may serve it, whether the detail of each right comes back. */
public class QueryOptions {
    private boolean cacheEnabled = true;
    private boolean detailEnabled = true;

    public static QueryOptions create() {
        return new QueryOptions();
    }

    public QueryOptions setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
        return this;
    }

    public QueryOptions setDetailEnabled(boolean detailEnabled) {
        this.detailEnabled = detailEnabled;
        return this;
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public boolean isDetailEnabled() {
        return detailEnabled;
    }
}
