package com.zaltatro.android.kuqun.follow;

/** A followed user whose kuqun (group chat) room is live: the room owner's id, name and avatar. */
public class MiniChildBean2 {
    public int childId;
    public String nickName;
    public String avatarUrl;
}
