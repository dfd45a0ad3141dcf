package com.zaltatro.android.userCenter.newest.event;

/** A guest page's playlist card was opened for the user with this id. */
public class GuestPlaylistEvent {
    public long userId;

    public GuestPlaylistEvent(long userId) {
        this.userId = userId;
    }
}
