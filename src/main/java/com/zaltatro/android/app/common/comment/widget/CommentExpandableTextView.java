package com.zaltatro.android.app.common.comment.widget;

import android.view.View;

import com.zaltatro.android.app.common.comment.utils.CommentExpandableTextListener;

/** A comment's text that folds: what a tap on it does. */
public class CommentExpandableTextView {

    public interface OnContentClickListener {
        void onExpand();

        void onCollapse();

        void onClick(View view);

        void onSpanClick(CommentExpandableTextListener.CommentSpanInfo spanInfo);

        void onContentLongClick(View view);

        /** A topic (#...#) in the text. */
        default void onTopicClick(View span, String text) {
        }

        /** A web address in the text. */
        default void onUrlClick(View view, String url) {
        }
    }
}
