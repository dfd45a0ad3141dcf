package com.zaltatro.android.common.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;

/**
 * Moves a page's header (a KGScrollRelateLayout) up with the list below it, for a ListView or a
 * RecyclerView: the header scrolls by as much as the list has, up to the header's limit.
 */
public class KGScrollHeadListener extends RecyclerView.OnScrollListener implements AbsListView.OnScrollListener {

    protected final KGScrollRelateLayout relateLayout;

    public KGScrollHeadListener(KGScrollRelateLayout relateLayout) {
        this.relateLayout = relateLayout;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        View first = view.getChildAt(0);
        if (first == null) {
            return;
        }
        relateLayout.scrollTo(0, firstVisibleItem == 0 ? -first.getTop() : relateLayout.getLimmitHeight());
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        onListScrollStateChanged(recyclerView, newState);
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        onListScrolled(recyclerView, dx, dy);
    }

    public void onListScrollStateChanged(RecyclerView recyclerView, int scrollState) {
    }

    public void onListScrolled(RecyclerView recyclerView, int dx, int dy) {
        relateLayout.scrollTo(0, recyclerView.computeVerticalScrollOffset());
    }
}
