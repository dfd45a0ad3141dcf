package com.zaltatro.android.app.player.entity;

/** A song's lyricist or composer as the player page shows them: the author's id and whether the user follows them. */
public class AuthorFollowEntity {
    public long authorId;
    public boolean followed;
}
