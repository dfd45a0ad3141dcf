package com.zaltatro.common.useraccount.entity;

/** One account bound to a phone number: its name, the token that signs into it, and whether it is cancelled or in its cooling-off period. */
public class BatchUserItem {
    private final long userId;
    private final String userName;
    private final String token;
    /** 0 active, 1 cancelled, 2 in the cooling-off period before cancelling. */
    private final int state;

    public BatchUserItem(long userId, String userName, String token, int state) {
        this.userId = userId;
        this.userName = userName;
        this.token = token;
        this.state = state;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getToken() {
        return token;
    }

    public boolean isCancelled() {
        return state == 1;
    }

    public boolean isInCoolingOff() {
        return state == 2;
    }
}
