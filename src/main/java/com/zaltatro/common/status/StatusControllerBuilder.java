/*
 * newBuilder gives a fresh builder, and build hands the failure view to the package-private
 * controller constructor. If the view is unset or null, the controller changes no visibility.
 */
package com.zaltatro.common.status;

import android.view.View;

/** Builds a page's {@link StatusController} over its views. */
public class StatusControllerBuilder {

    private View failureView;

    public static StatusControllerBuilder newBuilder() {
        return new StatusControllerBuilder();
    }

    public StatusControllerBuilder setFailureView(View failureView) {
        this.failureView = failureView;
        return this;
    }

    public StatusController build() {
        return new StatusController(failureView);
    }
}
