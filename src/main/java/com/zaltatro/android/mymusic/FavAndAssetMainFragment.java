package com.zaltatro.android.mymusic;

import com.zaltatro.android.common.delegate.DelegateFragment;

/** The favourites and assets page; FAV_TAB_INDEX is its favourites tab. */
public class FavAndAssetMainFragment extends DelegateFragment {

    public static final int FAV_TAB_INDEX = 0;
}
