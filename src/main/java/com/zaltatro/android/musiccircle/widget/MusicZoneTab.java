/*
 * Moments tab that passes its fragment to the base class and shows the fixed title returned by
 * getTitle.
 */
package com.zaltatro.android.musiccircle.widget;

import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.netmusic.discovery.flow.zone.moments.ui.tab.MomentsTab;

public class MusicZoneTab extends MomentsTab {
    @Override
    public String getTitle() {
        return "音乐圈";
    }

    public MusicZoneTab(DelegateFragment fragment) {
        super(fragment);
    }
}
