package com.zaltatro.ktv.android.common.widget;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ScrollView;

/**
 * Tells a scrollable layout whether the content it hosts (a list, a scroll view or a recycler
 * view, handed in by the current page as a {@link ScrollableContainer}) is scrolled to its top.
 */
public class ScrollableHelper {
    private ScrollableContainer currentContainer;

    public void setCurrentScrollableContainer(ScrollableContainer container) {
        this.currentContainer = container;
    }

    public boolean hasScrollableView() {
        return currentContainer != null && currentContainer.getScrollableView() != null;
    }

    /** With no container or no view, the content counts as at its top. */
    public boolean isAtTop() {
        View view = currentContainer == null ? null : currentContainer.getScrollableView();
        if (view == null) {
            return true;
        }
        if (view instanceof RecyclerView) {
            return isRecyclerViewTop((RecyclerView) view);
        }
        if (view instanceof AdapterView<?>) {
            AdapterView<?> adapterView = (AdapterView<?>) view;
            View first = adapterView.getChildAt(0);
            return first == null || (adapterView.getFirstVisiblePosition() == 0 && first.getTop() >= 0);
        }
        if (view instanceof ScrollView) {
            return view.getScrollY() <= 0;
        }
        return !view.canScrollVertically(-1);
    }

    /** True when the first item is shown with its top edge at or below the list's top. */
    public static boolean isRecyclerViewTop(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return false;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        View first = recyclerView.getChildAt(0);
        if (first == null) {
            return true;
        }
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition() == 0
                    && first.getTop() >= recyclerView.getPaddingTop();
        }
        return !recyclerView.canScrollVertically(-1);
    }

    /** The page that owns the scrollable content hands it in through this. */
    public interface ScrollableContainer {
        View getScrollableView();
    }
}
