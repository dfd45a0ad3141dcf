/*
 * Wraps one Playlist given at construction, readable through getPlaylist; there is no setter, and
 * null is accepted.
 */
package com.zaltatro.android.mymusic.event;

import com.zaltatro.android.common.entity.Playlist;

public class PlaylistHolder {
    private Playlist playlist;

    public Playlist getPlaylist() {
        return playlist;
    }

    public PlaylistHolder(Playlist playlist) {
        this.playlist = playlist;
    }
}
