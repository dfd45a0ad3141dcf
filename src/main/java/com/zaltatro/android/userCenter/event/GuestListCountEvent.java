package com.zaltatro.android.userCenter.event;

/** A guest's playlist page learned the list's song count (the server's total): the count, the list and its owner. */
public class GuestListCountEvent {

    public final int count;
    public final int playlistId;
    public final int userId;

    public GuestListCountEvent(int count, int playlistId, int userId) {
        this.count = count;
        this.playlistId = playlistId;
        this.userId = userId;
    }
}
