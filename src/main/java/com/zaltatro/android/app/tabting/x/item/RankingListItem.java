package com.zaltatro.android.app.tabting.x.item;

import com.zaltatro.android.netmusic.bills.rankinglist.RankingItem;

import java.util.List;

/** The ranking card's row: the feed's rankings row with the rankings it shows. */
public class RankingListItem extends com.zaltatro.android.app.tabting.card.item.RankingListItem {
    public List<RankingItem> rankings;

    @Override
    public int getViewType() {
        return 3;
    }
}
