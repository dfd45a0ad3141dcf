package com.zaltatro.android.netmusic.bills.classfication.event;

/** Tells an album's other tabs its id and whether it is favourited (1) or not (0). */
public class AlbumTabEvent {
    public final int albumId;
    public int favState;

    public AlbumTabEvent(int albumId) {
        this.albumId = albumId;
    }
}
