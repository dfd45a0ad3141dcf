package com.zaltatro.android.netmusic.discovery.dailybills;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/** Fades the page's top bar in as the list's first row scrolls away, and out as it comes back. */
public class HeaderScrollHelper {
    private final ListView listView;
    private final View topBar;

    public HeaderScrollHelper(ListView listView, View topBar) {
        this.listView = listView;
        this.topBar = topBar;
    }

    public void onScroll(AbsListView view, int firstVisible, int visibleCount, int totalCount) {
        if (topBar == null) {
            return;
        }
        View first = view.getChildAt(0);
        float alpha = 1f;
        if (firstVisible == 0 && first != null && first.getHeight() > 0) {
            alpha = Math.min(1f, -first.getTop() / (float) first.getHeight());
        } else if (firstVisible == 0) {
            alpha = 0f;
        }
        topBar.setAlpha(alpha);
    }

    /** Once the list rests, the bar takes the alpha of where it stopped. */
    public void onScrollStateChanged(AbsListView view, int state) {
        if (state == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && listView != null) {
            onScroll(listView, listView.getFirstVisiblePosition(), listView.getChildCount(), listView.getCount());
        }
    }
}
