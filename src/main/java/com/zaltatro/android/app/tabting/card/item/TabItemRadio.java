package com.zaltatro.android.app.tabting.card.item;

import com.zaltatro.android.app.tabting.adapter.TabItem;

/**
 * The listen tab's a radio row.
 */
public class TabItemRadio extends TabItem {
    @Override
    public int getViewType() {
        return 5;
    }
}
