package com.zaltatro.android.netmusic.bills.classfication.event;

/** Tells an album's other views how many users have collected it. */
public class SubscribeCountEvent {
    public final int albumId;
    public Long count;

    public SubscribeCountEvent(int albumId) {
        this.albumId = albumId;
    }
}
