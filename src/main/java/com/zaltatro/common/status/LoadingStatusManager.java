package com.zaltatro.common.status;

import android.view.View;

/** Shows or hides a page's load-failure view, and the content beside it. */
public class LoadingStatusManager {
    private final View failureView;
    private boolean showingContent;

    LoadingStatusManager(View failureView) {
        this.failureView = failureView;
    }

    public void showFailure() {
        showingContent = false;
        if (failureView != null) {
            failureView.setVisibility(View.VISIBLE);
        }
    }

    public void hideFailure() {
        if (failureView != null) {
            failureView.setVisibility(View.GONE);
        }
    }

    /** The content is shown: the failure view goes. */
    public void showContent() {
        showingContent = true;
        hideFailure();
    }

    public boolean isShowingContent() {
        return showingContent;
    }
}
