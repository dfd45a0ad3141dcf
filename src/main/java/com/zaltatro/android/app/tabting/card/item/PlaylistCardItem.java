package com.zaltatro.android.app.tabting.card.item;

import com.zaltatro.android.app.tabting.adapter.TabItem;
import com.zaltatro.android.netmusic.discovery.DiscoveryModel;

import java.util.List;

/**
 * The listen tab's a card of playlists.
 */
public class PlaylistCardItem extends TabItem {
    /** The card's playlists. */
    public List<DiscoveryModel.DiscoveryEntry> entities;

    @Override
    public int getViewType() {
        return 1;
    }
}
