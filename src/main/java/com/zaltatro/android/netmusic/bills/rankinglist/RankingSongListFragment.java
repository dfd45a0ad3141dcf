package com.zaltatro.android.netmusic.bills.rankinglist;

import com.zaltatro.android.common.delegate.DelegateFragment;

/** A ranking's song list page that the web page and search open. */
public class RankingSongListFragment extends DelegateFragment {
}
