package com.zaltatro.android.musiccircle.bean;

/** A user the music circle suggests the user may know: who, under which name and picture, and why. */
public class MusicZoneKnowFriendEntity {
    public long userid;
    public String nickname;
    public String pic;
    public String reason;
}
