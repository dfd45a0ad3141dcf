package com.zaltatro.android.netmusic.discovery.flow.zone.moments.ui;

import com.zaltatro.android.common.delegate.DelegateFragment;

/** The page of a video moment: the moment's video plays at the page's top, unrounded (see AbsVideoFrame). */
public class VideoMomentFragment extends DelegateFragment {
}
