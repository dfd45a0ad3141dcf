package com.zaltatro.android.app.tabting.card.aggregate.model.param;

/** Its module's paging in the aggregate request: the page, the user's preference for the module (its type) and the request's flag. */
public class FxShowPager extends com.zaltatro.android.app.tabting.feed.module.data.pager.FxShowPager {
    private int preference = 1;
    private int flag;

    public void setPreference(int preference) {
        this.preference = preference;
    }

    public int getType() {
        return preference;
    }

    public int getFlag() {
        return flag;
    }
}
