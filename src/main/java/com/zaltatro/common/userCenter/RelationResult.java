package com.zaltatro.common.userCenter;

/** The server's answer to a follow or unfollow: status 1 for success, else an error code. */
public class RelationResult {

    private final int status;
    private final int errorCode;

    public RelationResult(int status, int errorCode) {
        this.status = status;
        this.errorCode = errorCode;
    }

    public boolean isSuccess() {
        return status == 1;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
