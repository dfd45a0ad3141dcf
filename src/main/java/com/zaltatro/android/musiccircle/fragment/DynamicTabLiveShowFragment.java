package com.zaltatro.android.musiccircle.fragment;

import com.zaltatro.android.musiccircle.dynamic.DynamicDataSource;
import com.zaltatro.android.musiccircle.dynamic.DynamicListAdapter;

/** The follow page's video tab (api name video): the followed users' videos. */
public class DynamicTabLiveShowFragment extends DynamicTabFragment {

    @Override
    protected void setListMode(DynamicDataSource.ListMode listMode) {
        ((DynamicListAdapter) listMode).setType(5);
    }
}
