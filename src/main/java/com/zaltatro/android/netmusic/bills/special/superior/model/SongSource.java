/*
 * Holds where a song list came from, either a playlist or a singer album; each constructor sets
 * one field and leaves the other null.
 */
package com.zaltatro.android.netmusic.bills.special.superior.model;

import com.zaltatro.android.common.entity.Playlist;
import com.zaltatro.framework.netmusic.bills.entity.SingerAlbum;

public class SongSource {
    public Playlist playlist;
    public SingerAlbum singerAlbum;

    public SongSource(Playlist playlist) {
        this.playlist = playlist;
    }

    public SongSource(SingerAlbum singerAlbum) {
        this.singerAlbum = singerAlbum;
    }
}
