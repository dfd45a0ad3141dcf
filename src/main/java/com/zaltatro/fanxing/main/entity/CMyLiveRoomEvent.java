package com.zaltatro.fanxing.main.entity;

/** Posted when the count of the followed live rooms is fetched: whether the user is signed in to live, and the counts. */
public class CMyLiveRoomEvent {

    public final boolean isLogin;
    public final int liveCount;
    public final int total;

    public CMyLiveRoomEvent(boolean isLogin, int liveCount, int total) {
        this.isLogin = isLogin;
        this.liveCount = liveCount;
        this.total = total;
    }
}
