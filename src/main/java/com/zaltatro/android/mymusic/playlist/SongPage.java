package com.zaltatro.android.mymusic.playlist;

import com.zaltatro.android.common.entity.KGMusic;

import java.util.ArrayList;
import java.util.List;

/** One page of a playlist's songs, with the list's total as the server gives it. */
public class SongPage {

    private int total;
    private List<KGMusic> songs = new ArrayList<>();

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<KGMusic> getSongs() {
        return songs;
    }

    public void setSongs(List<KGMusic> songs) {
        this.songs = songs;
    }
}
