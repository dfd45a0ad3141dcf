package com.zaltatro.common.network;

/** Where a paged answer stands: its page, the page size and the total of all pages' rows. */
public class PageInfo {
    private final int page;
    private final int pageSize;
    private final int total;

    public PageInfo(int page, int pageSize, int total) {
        this.page = page;
        this.pageSize = pageSize;
        this.total = total;
    }

    /** Rows remain past this page. */
    public boolean hasMore() {
        return page * pageSize < total;
    }
}
