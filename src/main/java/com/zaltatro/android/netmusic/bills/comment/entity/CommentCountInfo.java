package com.zaltatro.android.netmusic.bills.comment.entity;

/** How many comments a resource (a playlist, a song) has. */
public class CommentCountInfo {
    public String resourceId;
    public long count;
}
