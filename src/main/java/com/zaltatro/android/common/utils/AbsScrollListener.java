package com.zaltatro.android.common.utils;

import android.widget.AbsListView;

/** A list's scroll listener that remembers the list's scroll state for its subclass. */
public abstract class AbsScrollListener implements AbsListView.OnScrollListener {

    protected int scrollState = SCROLL_STATE_IDLE;

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.scrollState = scrollState;
    }
}
