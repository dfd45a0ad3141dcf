package com.zaltatro.android.netmusic.discovery.video;

import com.zaltatro.android.common.delegate.DelegateFragment;

/** A user's list of uploaded videos that the web page opens. */
public class UgcVideoListFragment extends DelegateFragment {
}
