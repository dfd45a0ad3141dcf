package com.zaltatro.android.app.common.comment.utils;

/** What a tap on a link in a comment's text hands on: the link's text. */
public class CommentExpandableTextListener {

    public static class CommentSpanInfo {
        private final CharSequence span;

        public CommentSpanInfo(CharSequence span) {
            this.span = span;
        }

        public CharSequence getSpan() {
            return span;
        }
    }
}
