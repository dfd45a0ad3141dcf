package com.zaltatro.android.common.utils;

import android.widget.AbsListView;

/** A list's scroll listener that keeps the list's scroll state for its subclass. */
public class BaseScrollListener implements AbsListView.OnScrollListener {
    protected int scrollState = SCROLL_STATE_IDLE;

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.scrollState = scrollState;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
