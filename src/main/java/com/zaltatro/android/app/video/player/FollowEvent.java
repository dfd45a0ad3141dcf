/*
 * Carries a user id and the new follow state for that user.
 */
package com.zaltatro.android.app.video.player;

public class FollowEvent {
    public final long userId;
    public boolean follow;

    public FollowEvent(long userId, boolean follow) {
        this.userId = userId;
        this.follow = follow;
    }
}
