package com.zaltatro.android.audiobook;

import com.zaltatro.android.common.delegate.DelegateFragment;

/**
 * A page of the audiobook section that may sit in a tab of another page: the host tells it when
 * it shows (setPageVisible) and when its tab is tapped again (onReselected). A page opened on its
 * own shows when it first comes to the front. T is the data the page lists.
 */
public abstract class BookSubBaseFragment<T> extends DelegateFragment {
    protected boolean pageVisible;

    public void setPageVisible(boolean visible) {
        boolean changed = pageVisible != visible;
        pageVisible = visible;
        if (changed && visible) {
            onPageVisible();
        }
    }

    /** The page has come into view; pages (re)load here. */
    public void onPageVisible() {
    }

    /** The page's tab was tapped while it showed. */
    public void onReselected() {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getParentFragment() == null) {
            setPageVisible(true);
        }
    }
}
