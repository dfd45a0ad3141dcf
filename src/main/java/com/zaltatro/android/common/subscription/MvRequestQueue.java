package com.zaltatro.android.common.subscription;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * A page's running requests (subscriptions), ended together when the page goes: clear (or
 * cancelAll) ends every request added so far, and the queue takes new ones after.
 */
public class MvRequestQueue {

    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public static MvRequestQueue create() {
        return new MvRequestQueue();
    }

    /** A new queue for the caller, like {@link #create()}. */
    public static MvRequestQueue getInstance() {
        return new MvRequestQueue();
    }

    public void add(Subscription subscription) {
        if (subscription != null) {
            subscriptions.add(subscription);
        }
    }

    public void clear() {
        subscriptions.clear();
    }

    public void cancelAll() {
        subscriptions.clear();
    }

    /** Ends every request added so far, like {@link #clear()}. */
    public void unsubscribe() {
        subscriptions.clear();
    }
}
