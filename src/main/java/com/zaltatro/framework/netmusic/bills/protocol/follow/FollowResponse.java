package com.zaltatro.framework.netmusic.bills.protocol.follow;

/** FollowResponse: the values its callers read and set. */
public class FollowResponse {
    private boolean success;

    public FollowResponse() {
    }

    public FollowResponse(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
