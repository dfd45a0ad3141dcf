package com.zaltatro.common.userCenter;

/** A follow of a user changed (type 0: from the user's page) to the given follow status. */
public class FollowChangeEvent {
    public final int type;
    public final long userId;
    public final int followStatus;

    public FollowChangeEvent(int type, long userId, int followStatus) {
        this.type = type;
        this.userId = userId;
        this.followStatus = followStatus;
    }
}
