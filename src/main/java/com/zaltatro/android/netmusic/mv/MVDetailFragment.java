package com.zaltatro.android.netmusic.mv;

import com.zaltatro.android.common.delegate.DelegateFragment;

/** The MV detail page that the web page opens. */
public class MVDetailFragment extends DelegateFragment {
}
