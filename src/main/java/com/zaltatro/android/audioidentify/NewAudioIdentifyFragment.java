package com.zaltatro.android.audioidentify;

import com.zaltatro.android.common.delegate.DelegateFragment;

/** The song recognition page; SHARE_SOURCE marks songs shared from it. */
public class NewAudioIdentifyFragment extends DelegateFragment {

    /** The share source id of songs shared from this page (ShareSong.sourceId). */
    public static final int SHARE_SOURCE = 11;
}
