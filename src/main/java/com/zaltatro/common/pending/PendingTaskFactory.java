/*
 * Collects a page and a timeout and passes them to PendingTask, which shows that page's progress
 * and dismisses itself once the timeout passes.
 */
package com.zaltatro.common.pending;

import com.zaltatro.common.base.AbsFrameworkFragment;

/** Builds a {@link PendingTask} over a page, with its timeout. */
public class PendingTaskFactory {

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        /**
         * If this stays at zero, PendingTask posts no timed dismiss; it posts one only for a
         * positive value.
         */
        private long timeout;
        private AbsFrameworkFragment fragment;

        public Builder setTimeout(long timeout) {
            this.timeout = timeout;
            return this;
        }

        public Builder setFragment(AbsFrameworkFragment fragment) {
            this.fragment = fragment;
            return this;
        }

        public PendingTask build() {
            return new PendingTask(fragment, timeout);
        }
    }
}
