/*
 * Holds the user's id and token, set through chained setters that return this; toString prints
 * both values.
 */
package com.zaltatro.task.sdk.entity;

public class TaskUserInfo {
    private long   userId;
    private String token;

    @Override
    public String toString() {
        return "TaskUserInfo{" +
                "userId=" + userId +
                ", token='" + token + '\'' +
                '}';
    }

    public long getUserId() {
        return userId;
    }

    public TaskUserInfo setUserId(long userId) {
        this.userId = userId;
        return this;
    }

    public String getToken() {
        return token;
    }

    public TaskUserInfo setToken(String token) {
        this.token = token;
        return this;
    }
}
