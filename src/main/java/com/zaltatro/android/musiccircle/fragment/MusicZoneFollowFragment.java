package com.zaltatro.android.musiccircle.fragment;

import com.zaltatro.android.musiccircle.nearby.MusicZoneBaseFragment;

/** The music circle home page's tab 1: the follow dynamics. */
public class MusicZoneFollowFragment extends MusicZoneBaseFragment {

    @Override
    protected int getPageIndex() {
        return 1;
    }

    @Override
    protected String getListType() {
        return "follow";
    }
}
