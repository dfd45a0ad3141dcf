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

        void onTopicClick(View span, String text);
    }
}
