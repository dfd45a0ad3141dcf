package com.zaltatro.framework.mymusic.cloud.protocol;

import java.util.ArrayList;

/** A page of a cloud playlist's songs: the cloud's status, the list's total and the page's songs. */
public class PlaylistSongsResult {
    private int total;
    private int status;
    private ArrayList<PlaylistSongInfo> songs = new ArrayList<>();

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public ArrayList<PlaylistSongInfo> getSongs() {
        return songs;
    }

    public void setSongs(ArrayList<PlaylistSongInfo> songs) {
        this.songs = songs;
    }
}
