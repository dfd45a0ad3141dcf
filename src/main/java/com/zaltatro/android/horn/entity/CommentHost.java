package com.zaltatro.android.horn.entity;

/** An online horn message shown above the bottom tab: its text. */
public class CommentHost {
    private final String content;

    public CommentHost(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
