package com.zaltatro.android.app.eq.helper;

import android.view.View;

import com.zaltatro.common.loading.LoadingHandle;
import com.zaltatro.common.loading.LoadingToken;
import com.zaltatro.common.widget.KGLoadFailureCommonViewBase;
import com.zaltatro.common.widget.XCommonLoadingLayout;

/** The loading state of the sound effects' detail pages: loading shows, the failure view hides. */
public class EqLoadingHelper {

    /** Starts the loading; the handle ends it. The page id and step name the load in the traces. */
    public static LoadingToken showLoading(XCommonLoadingLayout loadingLayout, KGLoadFailureCommonViewBase failureView,
                                            int pageId, int step) {
        if (failureView != null) {
            failureView.setVisibility(View.GONE);
        }
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.VISIBLE);
            loadingLayout.startLoading();
        }
        return new LoadingToken();
    }

    public static void hideLoading(XCommonLoadingLayout loadingLayout, LoadingHandle handle) {
        if (loadingLayout != null && handle != null) {
            loadingLayout.stopLoading();
            loadingLayout.setVisibility(View.GONE);
        }
    }

    /** Ends the loading and shows that there is nothing. */
    public static void hideLoading(XCommonLoadingLayout loadingLayout, LoadingHandle handle, View emptyView) {
        hideLoading(loadingLayout, handle);
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /** Ends the loading and shows that there is nothing, as the pages of another version ask. */
    public static void showEmptyState(XCommonLoadingLayout loadingLayout, LoadingHandle handle, View emptyView) {
        hideLoading(loadingLayout, handle, emptyView);
    }

    /** Ends the loading and shows the loaded content. */
    public static void showContent(XCommonLoadingLayout loadingLayout, LoadingHandle handle, View content) {
        hideLoading(loadingLayout, handle);
        if (content != null) {
            content.setVisibility(View.VISIBLE);
        }
    }
}
