package com.zaltatro.android.netmusic.bills.special.superior.event;

import com.zaltatro.android.common.entity.Playlist;

/** Posted once a playlist detail page has its playlist with its song count. */
public class PlaylistLoadedEvent {
    public final Playlist playlist;

    public PlaylistLoadedEvent(Playlist playlist) {
        this.playlist = playlist;
    }

    public Playlist getPlaylist() {
        return playlist;
    }
}
