package com.zaltatro.common.useraccount.entity;

/** The profile fields a user changes in one update; unset fields stay as they are on the server. */
public class UpdateUserInfo {
    private String birthday;
    private String constellation;
    private boolean needAvatar = true;

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public boolean isNeedAvatar() {
        return needAvatar;
    }

    /** Whether the reply should carry the avatar back. */
    public void setNeedAvatar(boolean needAvatar) {
        this.needAvatar = needAvatar;
    }
}
