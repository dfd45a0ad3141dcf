package com.zaltatro.android.app.common.comment.event;

/** An action that a comment web page asks of the native comment list. */
public class CommentActionEvent {

    public final int action;

    public CommentActionEvent(int action) {
        this.action = action;
    }
}
