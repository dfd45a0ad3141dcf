package com.zaltatro.android.callback;

import rx.Subscriber;

/** A subscriber that takes only the value: the end and an error are let pass. */
public abstract class KtvCallback<T> extends Subscriber<T> {
    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }
}
