/*
 * Holds a master's profile fields with plain getters and setters and no checks; MasterItem exposes
 * the same values under the names its list reads. It is Serializable, so it can be put in a Bundle
 * or Intent as a whole.
 */
package com.zaltatro.android.netmusic.discovery.special.master.entity;

import java.io.Serializable;

/** A master (a user who curates play lists) as their special page shows them. */
public class MasterInfo implements Serializable {

    private String photoUrl;
    /**
     * MasterItem.getId reads this as the master's id; it is 0 until set.
     */
    private long userId;
    private String userName;
    private String authInfo;
    private String collectInfo;

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(String authInfo) {
        this.authInfo = authInfo;
    }

    public String getCollectInfo() {
        return collectInfo;
    }

    public void setCollectInfo(String collectInfo) {
        this.collectInfo = collectInfo;
    }
}
