package com.zaltatro.common.loadstate;

import android.view.View;

/** Shows or hides a page's load-failure view as its load fails, is retried or finishes. */
public class LoadStateController {
    protected View failureView;

    public void hideFailure() {
        if (failureView != null) {
            failureView.setVisibility(View.GONE);
        }
    }

    public void onLoadFinished() {
        hideFailure();
    }

    public void showFailure() {
        if (failureView != null) {
            failureView.setVisibility(View.VISIBLE);
        }
    }
}
