package com.zaltatro.framework.netmusic.search.entity;

import java.util.ArrayList;

/** A page of a song search: whether it worked, the songs found and how many there are in all. */
public class SongSearchResult {
    private final boolean success;
    private final ArrayList<SongSearchItem> songItems;
    private final int total;

    public SongSearchResult(boolean success, ArrayList<SongSearchItem> songItems, int total) {
        this.success = success;
        this.songItems = songItems;
        this.total = total;
    }

    public boolean isSuccess() {
        return success;
    }

    public ArrayList<SongSearchItem> getSongItems() {
        return songItems;
    }

    public int getTotal() {
        return total;
    }
}
