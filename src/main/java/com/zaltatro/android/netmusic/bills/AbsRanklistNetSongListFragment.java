package com.zaltatro.android.netmusic.bills;

import com.zaltatro.android.common.delegate.DelegateFragment;

/** A ranking list's songs; the source name (its title) marks songs played from it. */
public abstract class AbsRanklistNetSongListFragment extends DelegateFragment {

    public String getSourceName() {
        return getArguments() != null ? getArguments().getString("title", "") : "";
    }
}
