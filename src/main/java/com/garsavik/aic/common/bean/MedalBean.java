/*
 * Maps a medal JSON object with a url string, a locking flag and an unLockTime string, each
 * matched by its @SerializedName key. unLockTime stays raw text, so callers must do any date
 * parsing themselves.
 */
package com.garsavik.aic.common.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MedalBean implements Serializable {

    @SerializedName("url")
    private String  url;

    @SerializedName("locking")
    private boolean locking;

    @SerializedName("unLockTime")
    private String  unLockTime;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isLocking() {
        return locking;
    }

    public void setLocking(boolean locking) {
        this.locking = locking;
    }

    public String getUnLockTime() {
        return unLockTime;
    }

    public void setUnLockTime(String unLockTime) {
        this.unLockTime = unLockTime;
    }

}
