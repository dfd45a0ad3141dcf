package com.zaltatro.android.netmusic.search.model;

import com.zaltatro.framework.database.PlaylistDbHelper;

/** A search row's song list that waits for its refresh notice (or the notice that waits for the list). */
public class PendingSearchCache {
    private PlaylistDbHelper.PlaylistData playlistData;
    private boolean refreshPending;
    private boolean dataReady;

    public PlaylistDbHelper.PlaylistData getPlaylistData() {
        return playlistData;
    }

    public void setPlaylistData(PlaylistDbHelper.PlaylistData playlistData) {
        this.playlistData = playlistData;
    }

    public boolean isRefreshPending() {
        return refreshPending;
    }

    public void setRefreshPending(boolean refreshPending) {
        this.refreshPending = refreshPending;
    }

    public void setDataReady(boolean dataReady) {
        this.dataReady = dataReady;
    }
}
