/*
 * An immutable pair of a user id and a nickname, both fixed in the constructor; nothing checks the
 * nickname for null.
 */
package com.zaltatro.common.userCenter;

/** A user whom the logged-in user follows. */
public class FollowedUser {

    private final long userId;
    private final String nickName;

    public FollowedUser(long userId, String nickName) {
        this.userId = userId;
        this.nickName = nickName;
    }

    public long getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }
}
