/*
 * Holds a follow check's outcome: whether the check worked and whether the user is followed. The
 * no-argument constructor leaves both false.
 */
package com.zaltatro.framework.netmusic.bills.protocol.follow;

/** FollowStateResult: the values its callers read and set. */
public class FollowStateResult {
    private boolean success;
    private boolean followed;

    public FollowStateResult() {
    }

    public FollowStateResult(boolean success, boolean followed) {
        this.success = success;
        this.followed = followed;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isFollowed() {
        return followed;
    }
}
