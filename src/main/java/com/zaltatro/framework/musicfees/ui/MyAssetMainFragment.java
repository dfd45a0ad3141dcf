package com.zaltatro.framework.musicfees.ui;

import com.zaltatro.android.mymusic.FavAndAssetMainFragment;

/** The user's assets page, as a system message's jump (16) names it: the favourites and assets page. */
public class MyAssetMainFragment extends FavAndAssetMainFragment {
}
