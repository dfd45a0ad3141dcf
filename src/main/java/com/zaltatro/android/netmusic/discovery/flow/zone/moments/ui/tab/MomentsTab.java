package com.zaltatro.android.netmusic.discovery.flow.zone.moments.ui.tab;

import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.netmusic.discovery.flow.zone.moments.ui.videoframe.VideoSource;

/** The moments tab of a page: the fragment that holds it, the title it shows and the source of its inline videos. */
public class MomentsTab extends VideoSource {
    protected final DelegateFragment fragment;

    public MomentsTab(DelegateFragment fragment) {
        super(fragment, fragment.getSourcePath());
        this.fragment = fragment;
    }

    public String getTitle() {
        return "动态";
    }
}
