package com.zaltatro.android.app.tabting.x.entity;

import com.zaltatro.fanxing.tingtab.TingSvVideoEntity;

import java.util.List;

/** The short-video card's row: the feed's module header row with the videos it heads. */
public class TabItemHeader extends com.zaltatro.android.app.tabting.card.item.TabItemHeader {
    public List<TingSvVideoEntity> list;

    @Override
    public int getViewType() {
        return 15;
    }
}
