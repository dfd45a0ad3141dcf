package com.zaltatro.common.userCenter;

/** The result of a follow (type 1) or unfollow (type 2) of a user. */
public class FollowEvent {

    private final int followType;
    private final long userId;

    public FollowEvent(int followType, long userId) {
        this.followType = followType;
        this.userId = userId;
    }

    public int getFollowType() {
        return followType;
    }

    public long getUserId() {
        return userId;
    }
}
