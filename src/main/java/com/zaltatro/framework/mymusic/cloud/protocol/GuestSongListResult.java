/*
 * Carries one guest playlist page from GuestSongListProtocol: its status, its songs (null when the
 * answer gave none) and its total, all set once in the constructor.
 */
package com.zaltatro.framework.mymusic.cloud.protocol;

import java.util.ArrayList;

/** GuestSongListResult: the values its callers read and set. */
public class GuestSongListResult {
    private int status;
    private ArrayList songs;
    private int totalCount;

    public GuestSongListResult(int status, ArrayList songs, int totalCount) {
        this.status = status;
        this.songs = songs;
        this.totalCount = totalCount;
    }

    public int getStatus() {
        return status;
    }

    public ArrayList getSongs() {
        return songs;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
