package com.zaltatro.android.app.player.comment.event;

/**
 * Posted on the event bus when a comment page picks a singer; the pages showing that song's
 * singer refresh for it.
 */
public class CommentSingerEvent {
    private final String singerId;

    public CommentSingerEvent(String singerId) {
        this.singerId = singerId;
    }

    public String getSingerId() {
        return singerId;
    }
}
