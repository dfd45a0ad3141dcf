package com.zaltatro.android.netmusic.discovery.flow.entity;

/** A user of the discovery flow as a web page describes them. */
public class FlowUserInfo {

    public final long userId;
    public boolean isAuthen;
    public String userName;
    public String otherInfo;
    public String headPic;

    public FlowUserInfo(long userId) {
        this.userId = userId;
    }
}
