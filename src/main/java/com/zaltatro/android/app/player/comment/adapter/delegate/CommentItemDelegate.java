package com.zaltatro.android.app.player.comment.adapter.delegate;

/** The part of a comment row that expands its text and replies. */
public class CommentItemDelegate {
    /** Told by a comment row when its text or replies expand or fold. */
    public interface Callback {
    }
}
