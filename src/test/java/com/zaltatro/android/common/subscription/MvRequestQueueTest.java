/*
 * Checks that clear and cancelAll unsubscribe the subscriptions added so far, and that clear
 * leaves the queue taking new ones.
 */
package com.zaltatro.android.common.subscription;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import rx.Subscription;
import rx.subscriptions.Subscriptions;

public class MvRequestQueueTest {

    /** Clearing ends the page's running requests; the queue still takes and ends later ones. */
    @Test
    public void clearEndsTheRequestsSoFarAndTheQueueStaysUsable() {
        MvRequestQueue queue = MvRequestQueue.create();
        Subscription first = Subscriptions.empty();
        queue.add(first);
        queue.clear();
        assertTrue(first.isUnsubscribed());

        Subscription later = Subscriptions.empty();
        queue.add(later);
        // Subscriptions.empty() gives a subscription that is not yet unsubscribed, so this shows
        // that add after clear does not end it at once.
        assertFalse(later.isUnsubscribed());
        queue.cancelAll();
        assertTrue(later.isUnsubscribed());
    }
}
