/*
 * Filled through one setter per field; nothing here reads the fields back. Until its setter runs,
 * a field keeps Java's default, so an unset string is null and an unset number is 0, which a
 * reader cannot tell apart from a sent 0.
 */
package com.zaltatro.common.useraccount.entity;

/** An account bound to a mobile number, as the mobile check lists it. */
public class MobileAccount {
    private long duration;
    /**
     * This is a String, unlike the long user id of BatchUserItem, so values from the two must be
     * converted before comparing.
     */
    private String userId;
    private String nickname;
    private String pic;
    private String username;
    private int bapple;
    private int vipStatus;
    private int deleteStatus;
    private int status;

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setBapple(int bapple) {
        this.bapple = bapple;
    }

    public void setVipStatus(int vipStatus) {
        this.vipStatus = vipStatus;
    }

    public void setDeleteStatus(int deleteStatus) {
        this.deleteStatus = deleteStatus;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
