package com.zaltatro.android.rx;

import rx.Subscription;

/**
 * Ends the pages' RxJava subscriptions as they close.
 */
public class RxSubscriptionHelper {

    /** Unsubscribes each subscription given that is still subscribed; nulls are skipped. */
    public static void unsubscribe(Subscription... subscriptions) {
        if (subscriptions == null) {
            return;
        }
        for (Subscription subscription : subscriptions) {
            if (subscription != null && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
        }
    }
}
