package com.zaltatro.fanxing.delegate;

import rx.Subscriber;

/** A subscriber that does nothing with what comes; callers override what they need. */
public class EmptySubscriber<T> extends Subscriber<T> {
    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(T t) {
    }
}
