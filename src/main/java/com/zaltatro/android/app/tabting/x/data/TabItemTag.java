package com.zaltatro.android.app.tabting.x.data;

import com.zaltatro.android.app.fanxing.spv.entity.SpvVideoEntry;

import java.util.List;

/** The video card's row: the feed's tag row with its videos and the card's place (1 to 5) among the cards. */
public class TabItemTag extends com.zaltatro.android.app.tabting.card.item.TabItemTag {
    public List<SpvVideoEntry> videoList;
    public int cardIndex;

    @Override
    public int getViewType() {
        return 10;
    }
}
