package com.zaltatro.android.netmusic.bills.rankinglist.albumrank;

import com.zaltatro.android.common.delegate.DelegateFragment;

/** An album ranking's song list page that the web page opens. */
public class RankingAlbumSongFragment extends DelegateFragment {
}
