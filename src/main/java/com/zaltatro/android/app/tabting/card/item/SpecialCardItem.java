package com.zaltatro.android.app.tabting.card.item;

import com.zaltatro.android.app.tabting.adapter.TabItem;
import com.zaltatro.android.netmusic.discovery.special.master.entity.SongSpecialEntity;

import java.util.List;

/**
 * The listen tab's a card of special playlists.
 */
public class SpecialCardItem extends TabItem {
    /** The card's playlists. */
    public List<SongSpecialEntity> entities;

    @Override
    public int getViewType() {
        return 16;
    }
}
