package com.zaltatro.android.app.common.comment.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.zaltatro.android.app.player.comment.views.PinnedSectionListView;

/** The comment page's list: it can bring a comment, by its position among the comments, into view. */
public class CommentListView extends PinnedSectionListView {

    public CommentListView(Context context) {
        super(context);
    }

    public CommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the comment at {@code position} of the adapter's comments, below the list's headers. */
    public void scrollToComment(int position) {
        if (position >= 0) {
            setSelection(position + getHeaderViewsCount());
        }
    }
}
