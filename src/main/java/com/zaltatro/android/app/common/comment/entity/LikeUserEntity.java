package com.zaltatro.android.app.common.comment.entity;

/** A user who liked a comment: their id and avatar, shown among the first likers' avatars. */
public class LikeUserEntity {
    public String userId;
    public String avatarUrl;
}
