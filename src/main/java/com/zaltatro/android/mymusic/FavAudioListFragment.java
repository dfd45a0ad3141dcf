package com.zaltatro.android.mymusic;

import com.zaltatro.android.common.delegate.DelegateFragment;

/** The favourite audio (audiobook) list page. */
public class FavAudioListFragment extends DelegateFragment {
}
