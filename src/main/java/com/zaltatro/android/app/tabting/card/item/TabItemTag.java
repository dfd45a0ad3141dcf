package com.zaltatro.android.app.tabting.card.item;

import com.zaltatro.android.app.tabting.adapter.TabItem;

/**
 * The listen tab's a tag row; tagType tells which kind of tag module it belongs to (1 to 5).
 */
public class TabItemTag extends TabItem {
    public int tagType;
}
