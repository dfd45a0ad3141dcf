package com.zaltatro.android.mymusic.playlist.event;

/** A user's nickname changed: the pages that show the user as a list's creator show the new one. */
public class UserNameChangeEvent {

    private final long userId;
    private final String nickName;

    public UserNameChangeEvent(long userId, String nickName) {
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
