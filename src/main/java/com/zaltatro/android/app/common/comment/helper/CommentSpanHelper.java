package com.zaltatro.android.app.common.comment.helper;

/** The marked pieces of a comment's text, as the comment lists hand them on. */
public class CommentSpanHelper {

    /** A tapped piece of a comment's text. */
    public static class CommentSpanInfo extends CommentSpanUtil.CommentSpanInfo {
        public CommentSpanInfo(CharSequence text) {
            super(text);
        }
    }
}
