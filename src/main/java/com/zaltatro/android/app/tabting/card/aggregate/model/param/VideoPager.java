package com.zaltatro.android.app.tabting.card.aggregate.model.param;

/** The live-show module's paging in the aggregate request: the page and its type. */
public class VideoPager extends com.zaltatro.android.app.tabting.feed.module.data.pager.VideoPager {
    private int type = 1;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
