package com.zaltatro.android.mv;

import com.zaltatro.android.common.delegate.DelegateFragment;

/**
 * The MV playback page; the main screen checks for it before showing dialogs over it.
 */
public class MVPlaybackFragment extends DelegateFragment {
}
