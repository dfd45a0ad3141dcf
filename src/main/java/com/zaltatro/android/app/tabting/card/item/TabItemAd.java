package com.zaltatro.android.app.tabting.card.item;

import com.zaltatro.android.app.tabting.adapter.TabItem;

/**
 * The listen tab's an advert row.
 */
public class TabItemAd extends TabItem {
    @Override
    public int getViewType() {
        return 100;
    }
}
