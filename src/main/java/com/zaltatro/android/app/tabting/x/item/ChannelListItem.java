package com.zaltatro.android.app.tabting.x.item;

import com.zaltatro.android.common.entity.Channel;

import java.util.List;

/** The radio card's row: the feed's radio channels row with the channels it shows. */
public class ChannelListItem extends com.zaltatro.android.app.tabting.card.item.ChannelListItem {
    public List<Channel> channels;

    @Override
    public int getViewType() {
        return 11;
    }
}
