package com.zaltatro.android.audioidentify;

import com.zaltatro.android.common.delegate.DelegateFragment;

/** The song recognition page; SHARE_SOURCE marks songs shared from it. */
public class NewAudioIdentifyFragment extends DelegateFragment {

    public static final String SHARE_SOURCE = "听歌识曲";
}
