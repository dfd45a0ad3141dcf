package com.zaltatro.android.mymusic.author;

/** A singer an album names as its author. */
public class AuthorInfo {
    public int authorId;
    public String authorName;
}
