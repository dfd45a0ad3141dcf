package com.zaltatro.common.useraccount.entity;

/** The profile fields a user changes in one update; unset fields stay as they are on the server. */
public class UpdateUserInfo {
    private String birthday;
    private String constellation;
    private boolean needAvatar = true;
    private String nickname;
    private String signature;
    private String tags;
    private String occupation;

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

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    /** The interest tags, separated by commas. */
    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getOccupation() {
        return occupation;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }
}
