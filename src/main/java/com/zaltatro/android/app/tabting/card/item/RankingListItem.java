package com.zaltatro.android.app.tabting.card.item;

import com.zaltatro.android.app.tabting.adapter.TabItem;

/**
 * The listen tab's the ranking lists row.
 */
public class RankingListItem extends TabItem {
}
