package com.zaltatro.android.app.tabting.adapter;

/**
 * One row of the listen tab's feed; each kind of module (banner, songs, playlists, radio, tags
 * and so on) is its own subclass, which the adapter and the statistics tell apart by type.
 */
public class TabItem {

    /** Which card shows the row (the feed adapter's view types); 0 for none. */
    public int getViewType() {
        return 0;
    }
}
