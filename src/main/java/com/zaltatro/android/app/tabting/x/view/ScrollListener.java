package com.zaltatro.android.app.tabting.x.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * A feed list's scroll: each scroll with the first visible position and the list's offset, its
 * state changes, the visible range once the list stops, and the end reached (load more).
 */
public class ScrollListener extends RecyclerView.OnScrollListener {
    private int firstVisible = -1;
    private int lastVisible = -1;

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int position = manager == null ? 0 : manager.findFirstVisibleItemPosition();
        onListScrolled(recyclerView, position, recyclerView.computeVerticalScrollOffset());
        if (manager != null && dy > 0 && manager.findLastVisibleItemPosition() >= manager.getItemCount() - 1) {
            onLoadMore();
        }
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        onListScrollStateChanged(recyclerView, newState);
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (newState == RecyclerView.SCROLL_STATE_IDLE && manager != null) {
            // positions less the header row: data indices
            int first = manager.findFirstVisibleItemPosition() - 1;
            int last = manager.findLastVisibleItemPosition() - 1;
            if (first != firstVisible || last != lastVisible) {
                firstVisible = first;
                lastVisible = last;
                onVisibleRangeChanged(first, last);
            }
        }
    }

    public void onListScrolled(RecyclerView recyclerView, int position, int verticalScrollOffset) {
    }

    public void onListScrollStateChanged(RecyclerView recyclerView, int newState) {
    }

    public void onLoadMore() {
    }

    public void onVisibleRangeChanged(int first, int last) {
    }

    /** The visible rows' exposure was reported (after onVisibleRangeChanged). */
    public void onExposureReported() {
    }
}
