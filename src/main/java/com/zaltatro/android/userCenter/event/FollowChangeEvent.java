package com.zaltatro.android.userCenter.event;

/** A singer (and their user id) was followed or unfollowed. */
public class FollowChangeEvent {

    public final int singerId;
    public final long userId;
    public final boolean follow;

    public FollowChangeEvent(int singerId, long userId, boolean follow) {
        this.singerId = singerId;
        this.userId = userId;
        this.follow = follow;
    }
}
