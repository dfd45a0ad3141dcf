package com.zaltatro.android.netmusic.discovery.ui;

import android.widget.AbsListView;

/** A list's scroll listener that also hears each change of the scroll state once, through onScrollStateUpdated. */
public class ExtendedScrollListener implements AbsListView.OnScrollListener {

    private int scrollState = SCROLL_STATE_IDLE;

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (this.scrollState != scrollState) {
            this.scrollState = scrollState;
            onScrollStateUpdated(scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    /** The scroll state changed to state (one of OnScrollListener's SCROLL_STATE_ values). */
    public void onScrollStateUpdated(int state) {
    }
}
