package com.zaltatro.android.audiobook;

import com.zaltatro.android.common.delegate.DelegateFragment;

/** The audiobook recommendation page; its arguments (AudiobookNavigator's keys) name the tag or album it opens on. */
public class AudioBookRecFragment extends DelegateFragment {
}
