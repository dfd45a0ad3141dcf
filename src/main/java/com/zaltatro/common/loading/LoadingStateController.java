package com.zaltatro.common.loading;

import android.view.View;

/** Shows or hides a page's load-failure view. */
public class LoadingStateController {
    private final View failView;

    LoadingStateController(View failView) {
        this.failView = failView;
    }

    public void hideFailure() {
        if (failView != null) {
            failView.setVisibility(View.GONE);
        }
    }

    /** Loaded: the failure view goes. */
    public void onSuccess() {
        hideFailure();
    }

    public void showFailure() {
        if (failView != null) {
            failView.setVisibility(View.VISIBLE);
        }
    }
}
