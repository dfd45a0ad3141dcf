package com.zaltatro.android.app.common.comment.entity;

/** A music story shown among a song's comments: its writer, time, text and photo. */
public class CmtMusicStory {
    private String avatarUrl;
    private String name;
    private String time;
    private String desc;
    private String photoUrl;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    public String getDesc() {
        return desc;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }
}
