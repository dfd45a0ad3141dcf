package com.zaltatro.android.aiRead.detailpage;

/**
 * The paging facts of a detail page: how many programs it lists in all.
 */
public class DetailPage {
    private final int totalCount;

    public DetailPage(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
