/*
 * Tab model that carries playlists in two forms, discovery model entries and card entries, under a
 * fixed title.
 */
package com.zaltatro.android.app.tabting.tab;

import com.zaltatro.android.netmusic.discovery.DiscoveryModel;

import java.util.List;

public class PlaylistTab extends BaseTab {

    /**
     * Stores the type through BaseTab's setType; the no-argument constructor does not set it.
     */
    public PlaylistTab(int type) {
        setType(type);
    }

    public PlaylistTab() {
    }

    public List<DiscoveryModel.DiscoveryEntry> playlists;

    /** The playlists as the playlist card shows them. */
    public List<com.zaltatro.android.netmusic.discovery.entity.DiscoveryEntry> entries;

    @Override
    public String getTitle() {
        return "歌单";
    }
}
