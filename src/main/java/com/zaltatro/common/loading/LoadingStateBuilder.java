/*
 * Stores a failure view through setFailView and passes it to a new LoadingStateController on
 * build.
 */
package com.zaltatro.common.loading;

import android.view.View;

/** Builds a page's {@link LoadingStateController} from its load-failure view. */
public class LoadingStateBuilder {
    private View failView;

    public LoadingStateController build() {
        // Each build makes a new controller, and a null view gives one whose show and hide calls
        // do nothing.
        return new LoadingStateController(failView);
    }

    public static LoadingStateBuilder create() {
        return new LoadingStateBuilder();
    }

    public LoadingStateBuilder setFailView(View view) {
        failView = view;
        return this;
    }
}
