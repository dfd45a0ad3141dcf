package com.zaltatro.android.rx;

import rx.Subscription;

/** Cancels a subscription that may be null or already done. */
public class SubscriptionUtil {

    public static void unsubscribe(Subscription subscription) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
