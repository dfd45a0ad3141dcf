package com.zaltatro.android.app.tabting.recommend;

import com.zaltatro.android.common.delegate.DelegateFragment;

/** The listen feed's new songs page; a song liked from its list is said to come from FAV_SOURCE. */
public class NewSongTabFragment extends DelegateFragment {
    public static final String FAV_SOURCE = "听/新歌";
}
