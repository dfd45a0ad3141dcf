package com.zaltatro.android.common.delegate.location;

import android.widget.AbsListView;
import android.widget.ListAdapter;

import com.zaltatro.android.common.delegate.LocationViewDelegate;

/** The list side of the "locate the playing song" button, as the cloud list pages name it. */
public class LocationListHelper extends LocationViewDelegate.Helper {
    public LocationListHelper(AbsListView listView, ListAdapter adapter) {
        super(listView, adapter);
    }
}
