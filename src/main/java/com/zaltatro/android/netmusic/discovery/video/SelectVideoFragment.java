package com.zaltatro.android.netmusic.discovery.video;

import com.zaltatro.android.common.delegate.DelegateFragment;

/** The page to pick a video for upload that the web page opens. */
public class SelectVideoFragment extends DelegateFragment {
}
