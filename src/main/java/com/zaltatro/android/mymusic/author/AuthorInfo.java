package com.zaltatro.android.mymusic.author;

/** A singer an album names as its author. */
public class AuthorInfo {
    public int authorId;
    public String authorName;

    /** An author with an id has a singer page to open. */
    public boolean isClickable() {
        return authorId > 0;
    }
}
