package com.zaltatro.common.loading;

import com.zaltatro.common.widget.KGLoadFailureCommonViewBase;

/** One load of a page, bound to the page's failure view: started (the failure view hidden), then finished. */
public class LoadingDelegate {
    private final KGLoadFailureCommonViewBase failureView;
    private boolean loading;

    LoadingDelegate(KGLoadFailureCommonViewBase failureView) {
        this.failureView = failureView;
    }

    public LoadingDelegate start() {
        loading = true;
        if (failureView != null) {
            failureView.hideLoadFail();
        }
        return this;
    }

    public void finish() {
        loading = false;
    }

    public boolean isLoading() {
        return loading;
    }
}
