package com.zaltatro.android.common.subscription;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Holds a page's running Rx subscriptions so that they can be dropped together.
 */
public class SubscriptionManager {

    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public static SubscriptionManager create() {
        return new SubscriptionManager();
    }

    public void add(Subscription subscription) {
        subscriptions.add(subscription);
    }

    /** Unsubscribes all held so far; later ones may still be added. */
    public void clear() {
        subscriptions.clear();
    }
}
