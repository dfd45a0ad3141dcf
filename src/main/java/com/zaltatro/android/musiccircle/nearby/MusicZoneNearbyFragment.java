package com.zaltatro.android.musiccircle.nearby;

/** The music circle home page's tab 2 (shown when the config's nearby switch is on): the dynamics of nearby users. */
public class MusicZoneNearbyFragment extends MusicZoneBaseFragment {

    @Override
    protected int getPageIndex() {
        return 2;
    }

    @Override
    protected String getListType() {
        return "nearby";
    }
}
