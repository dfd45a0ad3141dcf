package com.zaltatro.android.audioidentify;

import com.zaltatro.android.common.delegate.UnavailablePageFragment;

/**
 * The song recognition page; SHARE_SOURCE marks songs shared from it. Nothing in this app records or matches
 * a clip, so the page tells the user so and closes; a recognition's result still opens its result page.
 */
public class NewAudioIdentifyFragment extends UnavailablePageFragment {

    /** The share source id of songs shared from this page (ShareSong.sourceId). */
    public static final int SHARE_SOURCE = 11;
}
