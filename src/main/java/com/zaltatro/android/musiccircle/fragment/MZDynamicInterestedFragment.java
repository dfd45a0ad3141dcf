package com.zaltatro.android.musiccircle.fragment;

import com.zaltatro.common.base.AbsFrameworkFragment;

/** The dynamics behind the all tab's new-message row: the circle's dynamics list, from its first page. */
public class MZDynamicInterestedFragment extends MusicZoneSubFragment {

    public static void start(AbsFrameworkFragment fragment) {
        fragment.startFragment(MZDynamicInterestedFragment.class, null);
    }
}
