/*
 * Forwards the delegate's onPageSelected to the abstract onPageChanged with the same position, so
 * subclasses implement only onPageChanged.
 */
package com.zaltatro.android.app.video.home;

import com.zaltatro.android.common.delegate.ScrollDelegate;

/** Hears which tab page became current. */
public abstract class OnPageChangedListener implements ScrollDelegate.DelegateCallback {

    public abstract void onPageChanged(int position);

    @Override
    public void onPageSelected(int position) {
        onPageChanged(position);
    }
}
