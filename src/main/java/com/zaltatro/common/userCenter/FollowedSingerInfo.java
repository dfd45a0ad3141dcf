/*
 * A plain mutable bean: each field starts at its Java default (0, 0L or null) and has one getter
 * and one setter. No setter checks its value or derives one field from another, so the name parts
 * are set apart from singerName.
 */
package com.zaltatro.common.userCenter;

/**
 * A singer the user follows: the singer, its name split into the name and its tags, fans, picture, and when
 * the user followed it.
 */
public class FollowedSingerInfo {

    /**
     * Singer id as an int, the same type as the singer part of FollowStateCache's key.
     */
    private int singerId;
    private String singerName;
    private int fansCount;
    private String imageUrl;
    /**
     * The name's first part; set on its own, nothing here splits singerName into it.
     */
    private String firstNamePart;
    private String secondNamePart;
    private long followTime;
    /**
     * User id as an int, while FollowedUser holds user ids as long.
     */
    private int userId;

    public int getSingerId() {
        return singerId;
    }

    public void setSingerId(int singerId) {
        this.singerId = singerId;
    }

    public String getSingerName() {
        return singerName;
    }

    public void setSingerName(String singerName) {
        this.singerName = singerName;
    }

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getFirstNamePart() {
        return firstNamePart;
    }

    public void setFirstNamePart(String firstNamePart) {
        this.firstNamePart = firstNamePart;
    }

    public String getSecondNamePart() {
        return secondNamePart;
    }

    public void setSecondNamePart(String secondNamePart) {
        this.secondNamePart = secondNamePart;
    }

    public long getFollowTime() {
        return followTime;
    }

    public void setFollowTime(long followTime) {
        this.followTime = followTime;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
