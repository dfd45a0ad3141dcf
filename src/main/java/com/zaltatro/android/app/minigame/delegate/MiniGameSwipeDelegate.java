package com.zaltatro.android.app.minigame.delegate;

import com.zaltatro.android.common.delegate.SwipeDelegate;

/** The tabs of a mini-game page: the pages under them are listed in a FragmentList. */
public class MiniGameSwipeDelegate {

    /** The pages of the tabs, each with its title and tag. */
    public static class FragmentList extends SwipeDelegate.PageBuilder {
    }
}
