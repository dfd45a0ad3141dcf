package com.zaltatro.android.rx;

/**
 * A subscriber to a request's result, under the name the pendant page uses: the caller handles
 * the result (onNext) and, where it wants, the error; SimpleSubscriber ignores both ends.
 */
public abstract class ResultSubscriber<T> extends SimpleSubscriber<T> {
}
