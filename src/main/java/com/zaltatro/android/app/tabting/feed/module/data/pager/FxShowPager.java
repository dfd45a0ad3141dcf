package com.zaltatro.android.app.tabting.feed.module.data.pager;

/** Which page of its module the listen feed asks for next. */
public class FxShowPager {
    private int page = 1;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
