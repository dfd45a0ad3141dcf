package com.zaltatro.android.app.tabting.card.aggregate.model.param;

/** The comments module's paging in the aggregate request: the page and the user's preference for it (its type). */
public class CommentPager extends com.zaltatro.android.app.tabting.feed.module.data.pager.CommentPager {
    private int preference = 1;

    public void setPreference(int preference) {
        this.preference = preference;
    }

    public int getType() {
        return preference;
    }

    public int getPage() {
        return getCurrentPage();
    }
}
