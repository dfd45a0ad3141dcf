package com.zaltatro.android.musiccircle.fragment;

import com.zaltatro.android.musiccircle.dynamic.DynamicDataSource;
import com.zaltatro.android.musiccircle.dynamic.DynamicListAdapter;

/** The follow page's comments tab (api name cmt): the dynamics of the followed users' comments. */
public class DynamicTabCommentFragment extends DynamicTabFragment {

    @Override
    protected void setListMode(DynamicDataSource.ListMode listMode) {
        ((DynamicListAdapter) listMode).setType(2);
    }
}
