package com.zaltatro.common.loadstate;

import android.view.View;

/** Gathers the views of a page's load states and builds their helper. */
public class LoadStateBuilder {
    private View failureView;

    public static LoadStateBuilder create() {
        return new LoadStateBuilder();
    }

    public LoadStateBuilder failureView(View p0) {
        this.failureView = p0;
        return this;
    }

    public LoadStateBuilder setFailureView(View p0) {
        return failureView(p0);
    }

    public LoadStateHelper build() {
        LoadStateHelper helper = new LoadStateHelper();
        helper.failureView = failureView;
        return helper;
    }
}
