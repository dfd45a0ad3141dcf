package com.zaltatro.android.app.tabting;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setId(com.zaltatro.android.child.R.id.x_ting_main_container);
        return root;
    }

    /** The recommend page (the feed's tabs, TingMainFragment) fills the page. */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getChildFragmentManager().findFragmentByTag("ting_main") == null) {
            getChildFragmentManager().beginTransaction()
                    .add(com.zaltatro.android.child.R.id.x_ting_main_container, new TingMainFragment(), "ting_main")
                    .commitNow();
        }
    }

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
