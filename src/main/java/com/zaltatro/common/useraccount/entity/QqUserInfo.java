package com.zaltatro.common.useraccount.entity;

/**
 * The QQ account a user authorised: its open id, nickname, gender and avatar address.
 */
public class QqUserInfo {

    private String openId;
    private String nickName;
    private int gender;
    private String avatarUrl;

    public QqUserInfo(String openId, String nickName, int gender, String avatarUrl) {
        this.openId = openId;
        this.nickName = nickName;
        this.gender = gender;
        this.avatarUrl = avatarUrl;
    }

    public String getOpenId() {
        return openId;
    }

    public String getNickName() {
        return nickName;
    }

    public int getGender() {
        return gender;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }
}
