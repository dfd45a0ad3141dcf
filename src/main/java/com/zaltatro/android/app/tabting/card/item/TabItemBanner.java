package com.zaltatro.android.app.tabting.card.item;

import com.zaltatro.android.app.tabting.adapter.TabItem;

/**
 * The listen tab's the banner row.
 */
public class TabItemBanner extends TabItem {
}
