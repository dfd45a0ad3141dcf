package com.zaltatro.ktv.android.main.activity;

import com.zaltatro.android.common.delegate.DelegateFragment;

/**
 * Stand-in for the karaoke main page, which is not in this tree (the karaoke module is not part of
 * this app): it holds what its entrance row (FunEntranceDelegate) calls back, no more.
 */
public class KtvMainFragment extends DelegateFragment {
    /** When the entrance guide bubble was last shown. */
    public static long guideShowTime;

    /** The "more" grid has opened or closed. */
    public void onFunEntranceAnimationEnd() {
    }
}
