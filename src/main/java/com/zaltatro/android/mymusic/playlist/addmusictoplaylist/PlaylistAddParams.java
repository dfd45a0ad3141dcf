/*
 * Carries the songs to add to a playlist with their related SongWrapper items and a source id;
 * both lists are kept as the same references that were passed in.
 */
package com.zaltatro.android.mymusic.playlist.addmusictoplaylist;

import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.android.common.entity.SongWrapper;

import java.util.List;

public class PlaylistAddParams {
    private List<KGMusic> songs;
    private List<SongWrapper> relatedItems;
    private long sourceId;

    public PlaylistAddParams(List<KGMusic> songs, List<SongWrapper> relatedItems) {
        this.songs = songs;
        this.relatedItems = relatedItems;
    }

    public List<KGMusic> getSongs() {
        return songs;
    }

    public List<SongWrapper> getRelatedItems() {
        return relatedItems;
    }

    /**
     * Only set after construction; the constructor leaves it at 0.
     */
    public void setSourceId(long sourceId) {
        this.sourceId = sourceId;
    }
}
