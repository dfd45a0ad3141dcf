package com.zaltatro.android.userCenter.newest.event;

/** A web page created (or failed to create) a song list. */
public class SongListCreatedEvent {

    public final int songListId;
    public final boolean success;
    public final String name;
    public final String cover;
    public final int songCount;

    public SongListCreatedEvent(int songListId, boolean success, String name, String cover, int songCount) {
        this.songListId = songListId;
        this.success = success;
        this.name = name;
        this.cover = cover;
        this.songCount = songCount;
    }
}
