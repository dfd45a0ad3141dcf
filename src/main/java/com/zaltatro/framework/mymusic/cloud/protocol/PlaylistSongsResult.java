package com.zaltatro.framework.mymusic.cloud.protocol;

import java.util.ArrayList;

/** PlaylistSongsResult: the values its callers read and set. */
public class PlaylistSongsResult {
    private int total;
    private int status;
    private ArrayList songs;

    public int getTotal() {
        return total;
    }

    public int getStatus() {
        return status;
    }

    public ArrayList getSongs() {
        return songs;
    }
}
