package com.zaltatro.android.common.delegate.location;

import android.widget.ListAdapter;
import android.widget.AbsListView;

/**
 * The name some pages give the location view delegate; it works as {@link LocationViewDelegate}.
 */
public class LocationViewHelper extends LocationViewDelegate {

    public LocationViewHelper(AbsListView listView, ListAdapter adapter) {
        super(listView, adapter);
    }
}
