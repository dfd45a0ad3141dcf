package com.zaltatro.android.app.common.comment.helper;

/** The marked pieces (a name, a topic) in a comment's text. */
public class CommentSpanUtil {

    /** A tapped piece of a comment's text. */
    public static class CommentSpanInfo {
        private final CharSequence text;

        public CommentSpanInfo(CharSequence text) {
            this.text = text;
        }

        public CharSequence getText() {
            return text;
        }
    }
}
