package com.zaltatro.framework.netmusic.bills.entity;

import java.util.ArrayList;

/** SongListResult: the values its callers read and set. */
public class SongListResult {
    private ArrayList songs;
    private boolean success;
    private int total;

    public ArrayList getSongs() {
        return songs;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getTotal() {
        return total;
    }
}
