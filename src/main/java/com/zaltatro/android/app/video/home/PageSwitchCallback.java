package com.zaltatro.android.app.video.home;

import com.zaltatro.android.common.delegate.ScrollDelegate;

/**
 * Hears which page of a swipe page was chosen, as switchPage(position).
 */
public abstract class PageSwitchCallback implements ScrollDelegate.DelegateCallback {

    public abstract void switchPage(int position);

    @Override
    public void onPageSelected(int position) {
        onPageSwitched(position);
    }

    /** The page came to position; a page may track the switch before it is handled. */
    public void onPageSwitched(int position) {
        switchPage(position);
    }
}
