package com.zaltatro.android.netmusic.discovery.flow.zone.moments.contract;

import com.zaltatro.common.skinpro.widget.SkinUpdatable;

/** The moment detail page's header: its playback bar and its summary line. */
public interface MomentsHeaderContract {

    /** The header's playback bar, paused while the page is hidden. */
    interface MomentsPlaybackController extends SkinUpdatable {
        void resume();

        void pause();
    }

    /** The header's summary line: where the moment comes from. */
    interface MomentsSummaryBinder {
        void bindSource(String source);
    }
}
