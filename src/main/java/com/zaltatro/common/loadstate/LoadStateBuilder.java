/*
 * A fluent builder in which failureView and setFailureView both store the page's failure view, and
 * build hands that view to a new LoadStateHelper.
 */
package com.zaltatro.common.loadstate;

import android.view.View;

/** Gathers the views of a page's load states and builds their helper. */
public class LoadStateBuilder {
    private View failureView;

    public static LoadStateBuilder create() {
        return new LoadStateBuilder();
    }

    public LoadStateBuilder failureView(View view) {
        this.failureView = view;
        return this;
    }

    public LoadStateBuilder setFailureView(View view) {
        return failureView(view);
    }

    public LoadStateHelper build() {
        LoadStateHelper helper = new LoadStateHelper();
        // Set as a field because it is protected in LoadStateController and reachable from this
        // class in the same package; a null view makes the helper's calls do nothing.
        helper.failureView = failureView;
        return helper;
    }
}
