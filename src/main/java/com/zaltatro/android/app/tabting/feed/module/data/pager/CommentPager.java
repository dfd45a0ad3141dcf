package com.zaltatro.android.app.tabting.feed.module.data.pager;

/** Which page of the comments module the listen feed asks for next. */
public class CommentPager {
    private int currentPage = 1;

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }
}
