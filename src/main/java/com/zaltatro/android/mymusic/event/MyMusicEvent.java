package com.zaltatro.android.mymusic.event;

/** A change in my music (lists, favourites) that other pages hear, by type. */
public class MyMusicEvent {
    public final int type;

    public MyMusicEvent(int type) {
        this.type = type;
    }
}
