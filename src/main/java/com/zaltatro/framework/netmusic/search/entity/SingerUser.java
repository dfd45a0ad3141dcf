package com.zaltatro.framework.netmusic.search.entity;

/** A user ("超人") that a search finds: the account, its name, description, fans and picture. */
public class SingerUser {
    private long userId;
    private String nickName;
    private String descInfo;
    private int fansCount;
    private String avatarUrl;

    public long getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getDescInfo() {
        return descInfo;
    }

    public int getFansCount() {
        return fansCount;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }
}
