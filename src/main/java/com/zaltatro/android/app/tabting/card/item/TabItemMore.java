package com.zaltatro.android.app.tabting.card.item;

import com.zaltatro.android.app.tabting.adapter.TabItem;

/**
 * The listen tab's the "more" row at the end of a module.
 */
public class TabItemMore extends TabItem {
    @Override
    public int getViewType() {
        return 50;
    }
}
