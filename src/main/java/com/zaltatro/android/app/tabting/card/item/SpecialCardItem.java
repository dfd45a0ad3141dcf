package com.zaltatro.android.app.tabting.card.item;

import com.zaltatro.android.app.tabting.adapter.TabItem;

/**
 * The listen tab's a card of special playlists.
 */
public class SpecialCardItem extends TabItem {
}
