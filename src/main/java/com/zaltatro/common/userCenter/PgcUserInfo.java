package com.zaltatro.common.userCenter;

/** A user whose info changed, as the user centre's store marks it. */
public class PgcUserInfo {
    private long userId;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
