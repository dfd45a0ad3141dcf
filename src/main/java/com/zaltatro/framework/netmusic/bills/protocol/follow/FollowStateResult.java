package com.zaltatro.framework.netmusic.bills.protocol.follow;

/** FollowStateResult: the values its callers read and set. */
public class FollowStateResult {
    private boolean success;
    private boolean followed;

    public boolean isSuccess() {
        return success;
    }

    public boolean isFollowed() {
        return followed;
    }
}
