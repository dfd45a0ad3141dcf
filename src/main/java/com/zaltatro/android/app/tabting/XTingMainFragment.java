package com.zaltatro.android.app.tabting;

import android.support.v4.app.Fragment;

import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.delegate.SwipeDelegate;
import com.zaltatro.common.swipeTab.SwipeViewPage;

/**
 * The listen tab's main page, which holds the tab pages (recommend, MV, ...) in its swipe pager.
 * A tab page that scrolls sideways itself stops the pager meanwhile; swiping out past the last
 * page is handed to the page's own host.
 */
public class XTingMainFragment extends DelegateFragment implements SwipeViewPage.OnSwipeOutListener {

    /** When the feed's filter was last chosen, and when its flow was last refreshed (elapsed time; 0 never). */
    public static long lastFilterTime;
    public static long lastFlowRefreshTime;

    public void setScrollDisabled(boolean disabled) {
        SwipeDelegate swipeDelegate = getSwipeDelegate();
        SwipeViewPage pager = swipeDelegate == null ? null : swipeDelegate.getViewPager();
        if (pager == null) {
            return;
        }
        if (disabled) {
            pager.pauseSwipe();
        } else {
            pager.resumeSwipe();
        }
    }

    @Override
    public void onSwipeOut() {
        Fragment host = getParentFragment();
        if (host instanceof SwipeViewPage.OnSwipeOutListener) {
            ((SwipeViewPage.OnSwipeOutListener) host).onSwipeOut();
        }
    }
}
