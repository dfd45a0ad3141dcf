package com.zaltatro.common.network.retry;

/** How a failed request is tried again (see {@link RetryPolicyFactory}). */
public interface RetryPolicy {
}
