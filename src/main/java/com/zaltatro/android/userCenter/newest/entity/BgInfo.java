package com.zaltatro.android.userCenter.newest.entity;

/** A user's fan badge, as the user centre's background info gives it: its id and picture. */
public class BgInfo {
    public int badgeId;
    public String badgeUrl;

    @Override
    public String toString() {
        return "BgInfo{badgeId=" + badgeId + ", badgeUrl=" + badgeUrl + "}";
    }
}
