package com.zaltatro.android.userCenter.newest.event;

/** Posted after a user was followed or unfollowed from a user centre row; data is the result. */
public class FollowEvent {
    public final com.zaltatro.common.userCenter.FollowEvent data;

    public FollowEvent(com.zaltatro.common.userCenter.FollowEvent data) {
        this.data = data;
    }
}
