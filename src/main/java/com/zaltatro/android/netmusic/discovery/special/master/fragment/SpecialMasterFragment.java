package com.zaltatro.android.netmusic.discovery.special.master.fragment;

import com.zaltatro.android.common.delegate.UnavailablePageFragment;

/** The masters page (all masters by tag). It is not in this app: the page tells the user so and closes. */
public class SpecialMasterFragment extends UnavailablePageFragment {
}
