/*
 * Unsubscribes each given subscription that is non-null and still active, and skips the rest.
 */
package com.zaltatro.android.rx;

import rx.Subscription;

public class SubscriptionUtils {
    public static void unsubscribeAll(Subscription... subscriptions) {
        for (Subscription subscription : subscriptions) {
            if (null != subscription && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
        }
    }
}
