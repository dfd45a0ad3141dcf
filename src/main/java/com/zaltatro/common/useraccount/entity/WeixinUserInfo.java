/*
 * A plain holder for a WeChat account's fields. getNickName and getAvatarUrl return the same
 * nickname and headPath fields as getNickname and getHeadPath, so either name gives the same
 * value.
 */
package com.zaltatro.common.useraccount.entity;

/**
 * The WeChat account bound to the user: its open id, nickname and head picture.
 */
public class WeixinUserInfo {

    private String openId;
    private String nickname;
    private String headPath;
    /**
     * unionId and gender have getters but no setters here, so none of this class's methods assign
     * them, and a new instance reads null and 0.
     */
    private String unionId;
    private int gender;

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadPath() {
        return headPath;
    }

    public void setHeadPath(String headPath) {
        this.headPath = headPath;
    }

    public String getNickName() {
        return nickname;
    }

    /** The head picture's address. */
    public String getAvatarUrl() {
        return headPath;
    }

    public String getUnionId() {
        return unionId;
    }

    public int getGender() {
        return gender;
    }
}
