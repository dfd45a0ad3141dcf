/*
 * builder() starts a Builder, setFailureView optionally sets the view, and build passes it to the
 * package-private manager constructor. With no view set, the manager changes no visibility.
 */
package com.zaltatro.common.status;

import android.view.View;

/** Builds a page's {@link LoadingStatusManager} from the views it switches. */
public class LoadingStatusManagerFactory {

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private View failureView;

        public Builder setFailureView(View failureView) {
            this.failureView = failureView;
            return this;
        }

        public LoadingStatusManager build() {
            return new LoadingStatusManager(failureView);
        }
    }
}
