/*
 * Read-only outcome of a song list request: its songs, success and total. There are no setters, so
 * unless filled from outside they stay null, false and 0.
 */
package com.zaltatro.framework.netmusic.bills.entity;

import com.zaltatro.android.common.entity.KGSong;

import java.util.ArrayList;

/** SongListResult: the values its callers read and set. */
public class SongListResult {
    private ArrayList<KGSong> songs;
    private boolean success;
    private int total;

    public ArrayList<KGSong> getSongs() {
        return songs;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getTotal() {
        return total;
    }
}
