package com.zaltatro.android.audiobook.asset.download;

import com.zaltatro.android.common.delegate.DelegateFragment;

/**
 * A tab of the downloaded-programs page: it loads its list when first asked and refreshes it when
 * its downloads change.
 */
public abstract class AbsLoadProgramSubFragment extends DelegateFragment {

    /** Loads the tab's list the first time. */
    public abstract void startLoading();

    /** Reads the tab's list again. */
    public abstract void refreshData();

    /** The page that this tab waits on to start, when it is hosted in one. */
    protected com.zaltatro.common.base.AbsFrameworkFragment fragmentHelper;

    /** The host's pager moved (its tabs follow its scroll, choice and scroll state). */
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageSelected(int position) {
    }

    public void onPageScrollStateChanged(int state) {
    }

    /** Waits until the page (or its host) has started once. */
    public void ensureFragmentStarted() {
        waitForFragmentFirstStart();
    }

    /** Lets go of the tab's cached views. */
    public void clearCache() {
    }

    /** Runs on the main thread, after what is queued there. */
    protected void postOnMainThread(Runnable runnable) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(runnable);
    }
}
