package com.zaltatro.android.netmusic.discovery.flow.zone.moments.ui.tab;

import com.zaltatro.android.common.delegate.DelegateFragment;

/** The moments tab of a page: the fragment that holds it and the title it shows. */
public class MomentsTab {
    protected final DelegateFragment fragment;

    public MomentsTab(DelegateFragment fragment) {
        this.fragment = fragment;
    }

    public String getTitle() {
        return "动态";
    }
}
