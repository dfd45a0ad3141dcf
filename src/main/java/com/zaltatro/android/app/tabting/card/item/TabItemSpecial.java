package com.zaltatro.android.app.tabting.card.item;

import com.zaltatro.android.app.tabting.adapter.TabItem;

/**
 * The listen tab's a playlist row; special marks a special (curated) playlist rather than an ordinary one.
 */
public class TabItemSpecial extends TabItem {
    public boolean special;

    @Override
    public int getViewType() {
        return 14;
    }
}
