/*
 * Wraps a page's loading delegate, load-state helper and failure view so that each call does
 * nothing for a null argument. The ...View methods prefer the LoadStateHelper and fall back to
 * toggling the failure view's visibility only when there is no helper.
 */
package com.zaltatro.android.audiobook.util;

import com.zaltatro.common.loading.LoadingDelegate;
import com.zaltatro.common.loadstate.LoadStateHelper;
import com.zaltatro.common.widget.KGLoadFailureCommonViewBase;

/** Shows an audiobook page's load states; the load may not have started yet (null). */
public class AudiobookStateUtil {

    public static void showFailure(LoadingDelegate loading, KGLoadFailureCommonViewBase failureView) {
        // The loading indicator is finished before the failure shows.
        finishLoading(loading);
        if (failureView != null) {
            failureView.showLoadFail();
        }
    }

    public static void hideFailure(LoadingDelegate loading, KGLoadFailureCommonViewBase failureView) {
        if (failureView != null) {
            failureView.hideLoadFail();
        }
    }

    public static void finishLoading(LoadingDelegate loading) {
        if (loading != null) {
            loading.finish();
        }
    }

    /**
     * When a helper is given, the failure view is not touched here.
     */
    public static void showFailureView(LoadStateHelper helper, KGLoadFailureCommonViewBase failureView) {
        if (helper != null) {
            helper.showFailure();
        } else if (failureView != null) {
            failureView.setVisibility(android.view.View.VISIBLE);
        }
    }

    public static void hideFailureView(LoadStateHelper helper, KGLoadFailureCommonViewBase failureView) {
        if (helper != null) {
            helper.hideFailure();
        } else if (failureView != null) {
            failureView.setVisibility(android.view.View.GONE);
        }
    }

    /** The load has finished. */
    public static void dismiss(LoadStateHelper helper) {
        if (helper != null) {
            helper.onLoadFinished();
        }
    }

    /** The page is gone. */
    public static void release(LoadStateHelper helper) {
        // Ending the page does the same as finishing the load.
        dismiss(helper);
    }
}
