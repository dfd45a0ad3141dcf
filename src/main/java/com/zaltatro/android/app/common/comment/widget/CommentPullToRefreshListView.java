package com.zaltatro.android.app.common.comment.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.zaltatro.common.widget.listview.extra.PullToRefreshBase;

/**
 * Pull-to-refresh around the comment list: ready to pull at its first and last rows. Its page may take the touches
 * of the whole layout (while the page's input is open, a touch on the list only closes it).
 */
public class CommentPullToRefreshListView extends PullToRefreshBase<CommentListView> {

    /** Asked of each touch on the layout: true takes the touch from the list. */
    public interface OnLayoutTouchListener {
        boolean onLayoutTouch(MotionEvent event);
    }

    private OnLayoutTouchListener onLayoutTouchListener;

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

    public void setOnLayoutTouchListener(OnLayoutTouchListener listener) {
        this.onLayoutTouchListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (onLayoutTouchListener != null && onLayoutTouchListener.onLayoutTouch(event)) {
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    /** The list shows its row at position at the top. */
    public void setSelection(int position) {
        getRefreshableView().setSelection(position);
    }

    /** Refreshes as a pull down would: the header shows loading and the refresh listener is told. */
    public void setRefreshing() {
        setState(com.zaltatro.uilib.widget.recyclerview.pulltorefresh.State.REFRESHING);
    }
}
