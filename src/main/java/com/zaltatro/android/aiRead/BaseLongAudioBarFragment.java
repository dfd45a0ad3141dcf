package com.zaltatro.android.aiRead;

import com.zaltatro.android.common.delegate.DelegateFragment;

/**
 * A page of the long-audio section (audiobooks, AI read), shown over the long-audio playing bar,
 * which the page's list keeps clear of (AiReadPlaybarHelper).
 */
public class BaseLongAudioBarFragment extends DelegateFragment {
}
