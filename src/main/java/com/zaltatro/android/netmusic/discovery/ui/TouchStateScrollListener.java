package com.zaltatro.android.netmusic.discovery.ui;

import android.widget.AbsListView;

/**
 * A list's scroll listener that also tells when the list's motion changes: 2 while it flings
 * (pages pause their image loads then), 1 when it comes to rest, 0 while the finger drags it.
 */
public abstract class TouchStateScrollListener implements AbsListView.OnScrollListener {
    private int touchState = 1;

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        int state = scrollState == SCROLL_STATE_FLING ? 2 : scrollState == SCROLL_STATE_IDLE ? 1 : 0;
        if (state != touchState) {
            touchState = state;
            onTouchStateChanged(state);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    public void onTouchStateChanged(int touchState) {
    }
}
