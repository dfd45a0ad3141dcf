package com.zaltatro.android.musiccircle.fragment;

import com.zaltatro.android.musiccircle.dynamic.DynamicDataSource;
import com.zaltatro.android.musiccircle.dynamic.DynamicListAdapter;

/** The follow page's singers tab (api name star): the followed singers' dynamics. */
public class DynamicTabMusicZoneFragment extends DynamicTabFragment {

    @Override
    protected void setListMode(DynamicDataSource.ListMode listMode) {
        ((DynamicListAdapter) listMode).setType(3);
    }
}
