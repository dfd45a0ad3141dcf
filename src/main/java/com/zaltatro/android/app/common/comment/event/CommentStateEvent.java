package com.zaltatro.android.app.common.comment.event;

/** A comment's state (its vote or audit state) changed; lists holding the comment refresh it. */
public class CommentStateEvent {
    private final String commentId;
    private final int state;

    public CommentStateEvent(String commentId, int state) {
        this.commentId = commentId;
        this.state = state;
    }

    public String getCommentId() {
        return commentId;
    }

    public int getState() {
        return state;
    }
}
