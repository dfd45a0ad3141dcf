package com.zaltatro.common.status;

import android.view.View;

/** A page's load state over its views: the content, or the failure view (which may offer a retry). */
public class StatusController {

    private final View failureView;
    private boolean retry;

    StatusController(View failureView) {
        this.failureView = failureView;
    }

    public void showContent() {
        hideFailure();
    }

    public void showFailure() {
        retry = false;
        setFailureVisible(true);
    }

    /** The failure view, offering to try again. */
    public void showRetry() {
        retry = true;
        setFailureVisible(true);
    }

    public void hideFailure() {
        setFailureVisible(false);
    }

    public void resetState() {
        retry = false;
        hideFailure();
    }

    private void setFailureVisible(boolean visible) {
        if (failureView != null) {
            failureView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
