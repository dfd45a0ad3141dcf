package com.zaltatro.common.userCenter;

/** The signed-in user's follow status of a user changed (source: where it changed). */
public class FollowStatusEvent {
    private final long userId;
    private final int source;
    private final int followStatus;

    public FollowStatusEvent(long userId, int source, int followStatus) {
        this.userId = userId;
        this.source = source;
        this.followStatus = followStatus;
    }

    public long getUserId() {
        return userId;
    }

    public int getFollowStatus() {
        return followStatus;
    }
}
