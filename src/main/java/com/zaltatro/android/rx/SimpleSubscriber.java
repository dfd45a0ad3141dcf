/*
 * Gives Subscriber empty onCompleted and onError, so subclasses need only onNext.
 */
package com.zaltatro.android.rx;

import rx.Subscriber;

/**
 * 空的实现类
 */
public abstract class SimpleSubscriber<T> extends Subscriber<T> {
    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }

}
