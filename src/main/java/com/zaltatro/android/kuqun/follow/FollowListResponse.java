package com.zaltatro.android.kuqun.follow;

import java.util.List;

/** The followed users whose kuqun rooms are live, as the server answers (status 1: ok). */
public class FollowListResponse {
    public int status;
    public List<MiniChildBean2> list;
}
