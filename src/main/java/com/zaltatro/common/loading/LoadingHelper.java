/*
 * Lazily creates one shared helper, and each bind call hands out a new LoadingDelegate for the
 * given failure view.
 */
package com.zaltatro.common.loading;

import com.zaltatro.common.widget.KGLoadFailureCommonViewBase;

public class LoadingHelper {
    /** A new load bound to the page's failure view. */
    public LoadingDelegate bind(KGLoadFailureCommonViewBase failureView) {
        return new LoadingDelegate(failureView);
    }

    private static volatile LoadingHelper sInstance;

    public static LoadingHelper getInstance() {
        // Double-checked locking: the volatile field and the second null check stop two threads
        // from each making an instance.
        if (sInstance == null) {
            synchronized (LoadingHelper.class) {
                if (sInstance == null) {
                    sInstance = new LoadingHelper();
                }
            }
        }
        return sInstance;
    }
}
