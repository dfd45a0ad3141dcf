package com.zaltatro.android.netmusic.discovery.video;

import com.zaltatro.android.common.delegate.DelegateFragment;

/** The user's own videos page that the web page opens. */
public class MyVideoMainFragment extends DelegateFragment {
}
