package com.zaltatro.android.mymusic.localmusic;

import com.zaltatro.android.common.delegate.DelegateFragment;

/** The local music page. */
public class LocalMusicMainFragment extends DelegateFragment {
}
