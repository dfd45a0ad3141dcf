package com.zaltatro.common.userCenter;

/** A user's follow state changed: {@code type} 1 follow, 2 unfollow; {@code relation} the relation that results. */
public class FollowChangedEvent {

    public final int userId;
    public final int type;
    public final int relation;

    public FollowChangedEvent(int userId, int type, int relation) {
        this.userId = userId;
        this.type = type;
        this.relation = relation;
    }
}
