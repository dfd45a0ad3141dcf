package com.zaltatro.android.common.delegate;

/**
 * The paging of a page's child pages, under the names some pages hear it by: the same callback as
 * ScrollDelegate's, so that DelegateFragment.enableSwipeDelegate takes them.
 */
public class PagerDelegate {

    public interface DelegateCallback extends ScrollDelegate.DelegateCallback {
        /** The page's current tab. */
        int getTab();

        void setTab(int tab);

        /** The pager came to rest on this page. */
        default void onPageSettled(int position) {
        }
    }

    public interface ScrollDelegateCallback extends ScrollDelegate.DelegateCallback {
    }
}
