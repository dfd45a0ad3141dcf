package com.zaltatro.android.app.common.comment.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.zaltatro.common.widget.listview.extra.PullToRefreshBase;

/** Pull-to-refresh around the comment list: ready to pull at its first and last rows. */
public class CommentPullToRefreshListView extends PullToRefreshBase<CommentListView> {

    public CommentPullToRefreshListView(Context context) {
        super(context);
    }

    public CommentPullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected CommentListView createRefreshableView(Context context, AttributeSet attrs) {
        CommentListView listView = new CommentListView(context, attrs);
        listView.setId(android.R.id.list);
        return listView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        return !getRefreshableView().canScrollVertically(-1);
    }

    @Override
    protected boolean isReadyForPullEnd() {
        return !getRefreshableView().canScrollVertically(1);
    }
}
