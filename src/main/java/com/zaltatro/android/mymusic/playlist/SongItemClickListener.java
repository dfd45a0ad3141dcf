package com.zaltatro.android.mymusic.playlist;

import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

/** A tap on an item of a playlist row's more menu: the page's menu callback handles it for the row the menu is open on. */
class SongItemClickListener implements AdapterView.OnItemClickListener {
    private final PlaylistSongAdapter2 adapter;

    SongItemClickListener(PlaylistSongAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MenuItem item = adapter.moreMenuAdapter == null ? null : adapter.moreMenuAdapter.getItem(position);
        if (item != null && adapter.menuCallback != null) {
            adapter.menuCallback.onMenuItemClick(item, adapter.menuPosition, view);
        }
    }
}
