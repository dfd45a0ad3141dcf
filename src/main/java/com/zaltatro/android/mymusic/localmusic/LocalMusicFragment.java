package com.zaltatro.android.mymusic.localmusic;

import com.zaltatro.android.common.delegate.DelegateFragment;

/** The local songs list (a tab of the local music page). */
public class LocalMusicFragment extends DelegateFragment {
}
