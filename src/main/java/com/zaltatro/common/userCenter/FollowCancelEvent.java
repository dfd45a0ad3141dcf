package com.zaltatro.common.userCenter;

/** The signed-in user stopped following a user. */
public class FollowCancelEvent {
    private final long userId;

    public FollowCancelEvent(long userId) {
        this.userId = userId;
    }

    public long getUserId() {
        return userId;
    }
}
