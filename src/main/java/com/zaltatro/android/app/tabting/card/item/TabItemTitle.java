package com.zaltatro.android.app.tabting.card.item;

import com.zaltatro.android.app.tabting.adapter.TabItem;

/** The listen tab's "people you may know" title row, which heads the feed's lower part. */
public class TabItemTitle extends TabItem {

    @Override
    public int getViewType() {
        return 9;
    }
}
