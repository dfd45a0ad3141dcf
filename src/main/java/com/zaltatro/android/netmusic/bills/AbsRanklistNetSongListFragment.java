package com.zaltatro.android.netmusic.bills;

import com.zaltatro.android.common.delegate.DelegateFragment;

/** A ranking list's songs; the source name (the rank's name its openers give) marks songs played from it. */
public abstract class AbsRanklistNetSongListFragment extends DelegateFragment {

    public String getSourceName() {
        return getArguments() != null ? getArguments().getString("rank_name", "") : "";
    }
}
