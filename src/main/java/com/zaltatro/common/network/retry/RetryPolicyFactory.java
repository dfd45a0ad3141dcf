package com.zaltatro.common.network.retry;

/** Makes the default retry policy of a process's network settings. */
public class RetryPolicyFactory {

    public static RetryPolicy create() {
        return new RetryPolicy() {
        };
    }
}
