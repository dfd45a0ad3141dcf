package com.zaltatro.android.common.delegate.location;

import android.widget.ListAdapter;
import android.widget.AbsListView;

/**
 * Keeps the list and adapter that a page's "locate the playing song" button works on, and whether the list is
 * scrolling: the page reports the scroll state, since the button shows only while the list moves.
 */
public class LocationViewDelegate {

    protected final AbsListView listView;
    protected final ListAdapter adapter;
    protected boolean scrolling;

    public LocationViewDelegate(AbsListView listView, ListAdapter adapter) {
        this.listView = listView;
        this.adapter = adapter;
    }

    public void setScrolling(boolean scrolling) {
        this.scrolling = scrolling;
    }
}
