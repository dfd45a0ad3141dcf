package com.zaltatro.common.userCenter;

/**
 * Posted when the user's follow state toward another user became known or changed: 0 not following,
 * 1 following, 2 unfollowed, 3 following each other.
 */
public class FollowStateEvent {

    private final int source;
    private final int userId;
    private final int state;

    public FollowStateEvent(int source, int userId, int state) {
        this.source = source;
        this.userId = userId;
        this.state = state;
    }

    public int getUserId() {
        return userId;
    }

    public int getState() {
        return state;
    }
}
