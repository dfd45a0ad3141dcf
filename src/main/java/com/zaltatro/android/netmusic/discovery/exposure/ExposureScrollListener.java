package com.zaltatro.android.netmusic.discovery.exposure;

import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Follows a list's scrolling and, each time the page asks (when the list comes to rest), collects the
 * items that the rows on screen show; each item is counted once. The page reports what was shown when
 * it closes.
 */
public class ExposureScrollListener implements AbsListView.OnScrollListener {

    protected final ListView listView;
    private final Set<Object> shown = new LinkedHashSet<>();
    private int firstVisible;
    private int visibleCount;

    public ExposureScrollListener(ListView listView) {
        this.listView = listView;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        firstVisible = firstVisibleItem;
        visibleCount = visibleItemCount;
    }

    /** Whether the row at this list position is seen (a subclass leaves out rows that a bar covers). */
    protected boolean isShown(int listPosition) {
        return true;
    }

    /** Adds the adapter's items that the rows on screen show (header rows left out). */
    public void collectExposure(Adapter adapter) {
        if (adapter == null) {
            return;
        }
        int headers = listView == null ? 0 : listView.getHeaderViewsCount();
        for (int position = firstVisible; position < firstVisible + visibleCount; position++) {
            int index = position - headers;
            if (index >= 0 && index < adapter.getCount() && isShown(position)) {
                shown.add(adapter.getItem(index));
            }
        }
    }

    /** The items shown so far, in the order they were first seen. */
    public List<Object> getExposureData() {
        return new ArrayList<>(shown);
    }
}
