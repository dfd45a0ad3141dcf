package com.zaltatro.android.app.tabting.card.aggregate.model.param;

/** Its module's paging in the aggregate request: the page, the user's preference for the module (its type). */
public class NewSongPager extends com.zaltatro.android.app.tabting.feed.module.data.pager.NewSongPager {
    private int preference = 1;

    public void setPreference(int preference) {
        this.preference = preference;
    }

    public int getType() {
        return preference;
    }
}
