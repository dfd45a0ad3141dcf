package com.zaltatro.android.netmusic.bills.adapter;

import android.view.Menu;
import android.view.View;

import com.zaltatro.android.common.adapter.ListMenuHandler;
import com.zaltatro.android.common.delegate.DelegateFragment;

/**
 * The song rows of a tag page: the online song list's rows with the favourite button, where the row
 * whose menu was opened stays pinned (it may be dragged while its menu shows).
 */
public class SongAdapter extends SongListAdapter {
    private int pinnedPosition = -1;

    public SongAdapter(DelegateFragment frag, boolean showRank, View.OnClickListener delegate, ListMenuHandler handler,
                       Menu menu, Menu moreMenu, short mode) {
        super(frag, showRank, delegate, handler, menu, moreMenu, mode);
    }

    /** Full rows (not the simple ones) with their favourite button. */
    public void setupStyle() {
        setSimple(false);
        setFavEnabled(true);
    }

    /** No row starts with its menu open or pinned. */
    public void setupSelection() {
        pinnedPosition = -1;
        setMenuOpen(false);
    }

    @Override
    public void showMoreMenu(int position) {
        pinnedPosition = position;
        super.showMoreMenu(position);
    }

    public int getPinnedPosition() {
        return pinnedPosition;
    }
}
