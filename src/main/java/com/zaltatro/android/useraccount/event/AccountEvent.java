package com.zaltatro.android.useraccount.event;

/**
 * Posted when something of the user's account changed: type tells what (0 fans, 1 sex or follows, 2 birthday
 * or followings, 3 introduction or sign state, 4 tags, 5 avatar check or score, 6 avatar), the with-methods
 * the new value.
 */
public class AccountEvent {

    private final int type;
    private int status;
    public int intValue;
    public String nameValue;
    public String introValue;
    public String tagList;
    public String avatarPath;
    public int fansCount;
    public int followCount;
    public int followingCount;
    public int signState;
    public int score;

    public AccountEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public AccountEvent setStatus(int status) {
        this.status = status;
        return this;
    }

    public AccountEvent withIntValue(int value) {
        intValue = value;
        return this;
    }

    public AccountEvent withNameValue(String value) {
        nameValue = value;
        return this;
    }

    public AccountEvent withIntroValue(String value) {
        introValue = value;
        return this;
    }

    public AccountEvent withTagList(String tags) {
        tagList = tags;
        return this;
    }

    public AccountEvent withAvatarPath(String path) {
        avatarPath = path;
        return this;
    }
}
