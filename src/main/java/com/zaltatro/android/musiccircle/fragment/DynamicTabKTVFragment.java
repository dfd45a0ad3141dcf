package com.zaltatro.android.musiccircle.fragment;

import com.zaltatro.android.musiccircle.dynamic.DynamicDataSource;
import com.zaltatro.android.musiccircle.dynamic.DynamicListAdapter;

/** The follow page's karaoke tab (api name opus): the followed users' sung works. */
public class DynamicTabKTVFragment extends DynamicTabFragment {

    @Override
    protected void setListMode(DynamicDataSource.ListMode listMode) {
        ((DynamicListAdapter) listMode).setType(4);
    }
}
