package com.zaltatro.android.app.tabting.card.item;

import com.zaltatro.android.app.tabting.adapter.TabItem;

/**
 * The listen tab's the radio channels row.
 */
public class ChannelListItem extends TabItem {
}
