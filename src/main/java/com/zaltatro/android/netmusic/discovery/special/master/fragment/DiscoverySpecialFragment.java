package com.zaltatro.android.netmusic.discovery.special.master.fragment;

import com.zaltatro.android.common.delegate.DelegateFragment;

/** The discovery page's playlist square. */
public class DiscoverySpecialFragment extends DelegateFragment {
}
