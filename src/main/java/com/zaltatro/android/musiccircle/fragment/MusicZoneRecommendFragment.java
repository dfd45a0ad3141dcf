package com.zaltatro.android.musiccircle.fragment;

import com.zaltatro.android.musiccircle.nearby.MusicZoneBaseFragment;

/** The music circle home page's tab 0: the recommend dynamics. */
public class MusicZoneRecommendFragment extends MusicZoneBaseFragment {

    @Override
    protected int getPageIndex() {
        return 0;
    }

    @Override
    protected String getListType() {
        return "recommend";
    }
}
