package com.zaltatro.common.msgcenter.commonui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltatro.android.child.R;

/**
 * A message list that asks its listener for older messages when the user scrolls to its end,
 * with a "loading more" row at the bottom while the page says there are more.
 */
public class MsgListView extends ListView implements AbsListView.OnScrollListener {
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private final TextView footer;
    private OnLoadMoreListener listener;
    private boolean loadMoreShown;

    public MsgListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setText(R.string.msg_list_loading_more);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        footer.setPadding(padding, padding, padding, padding);
        addFooterView(footer, null, false);
        setOnScrollListener(this);
    }

    public void setMsgListViewListener(OnLoadMoreListener listener) {
        this.listener = listener;
    }

    public void showLoadMore() {
        loadMoreShown = true;
        footer.setVisibility(VISIBLE);
    }

    public void hideLoadMore() {
        loadMoreShown = false;
        footer.setVisibility(GONE);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && loadMoreShown && listener != null
                && getLastVisiblePosition() >= getCount() - 1) {
            listener.onLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
