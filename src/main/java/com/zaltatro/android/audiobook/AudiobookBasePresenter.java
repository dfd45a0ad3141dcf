package com.zaltatro.android.audiobook;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of the audiobook presenters: keeps the requests a presenter starts so that release()
 * cancels those still running when its page goes away.
 */
public class AudiobookBasePresenter {
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    protected void addSubscription(Subscription subscription) {
        if (subscription != null) {
            subscriptions.add(subscription);
        }
    }

    public void release() {
        subscriptions.clear();
    }
}
