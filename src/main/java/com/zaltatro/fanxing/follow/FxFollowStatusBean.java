package com.zaltatro.fanxing.follow;

/** Whether the user follows a live user: 1 follows. */
public class FxFollowStatusBean {
    public int isFollow;
}
