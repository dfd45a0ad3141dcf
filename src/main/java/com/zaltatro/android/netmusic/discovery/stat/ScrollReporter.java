package com.zaltatro.android.netmusic.discovery.stat;

import android.widget.AbsListView;

import com.zaltatro.common.utils.KGLog;

/**
 * Follows how far the user scrolled a catalogue list of one kind (the constructor's type): the
 * furthest row seen, logged each time the list comes to rest.
 */
public class ScrollReporter {

    private final int type;
    private int deepestRow = -1;
    private int total;

    public ScrollReporter(int type) {
        this.type = type;
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        deepestRow = Math.max(deepestRow, firstVisibleItem + visibleItemCount - 1);
        total = totalItemCount;
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && deepestRow >= 0 && KGLog.DEBUG) {
            KGLog.debug("ScrollReporter", "type " + type + ": seen " + (deepestRow + 1) + " of " + total);
        }
    }
}
