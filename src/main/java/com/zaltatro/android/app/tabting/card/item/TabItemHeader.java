package com.zaltatro.android.app.tabting.card.item;

import com.zaltatro.android.app.tabting.adapter.TabItem;

/**
 * The listen tab's a module header row.
 */
public class TabItemHeader extends TabItem {
}
