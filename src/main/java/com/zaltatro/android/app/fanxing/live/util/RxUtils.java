package com.zaltatro.android.app.fanxing.live.util;

import rx.Subscription;

/**
 * Rx helpers of the live pages.
 */
public class RxUtils {

    /** Unsubscribes each subscription that is still subscribed; nulls are skipped. */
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
