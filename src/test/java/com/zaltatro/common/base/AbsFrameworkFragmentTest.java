/*
 * Robolectric tests of AbsFrameworkFragment. One test binds two subscriptions on a PublishSubject
 * to different lifecycle events and steps the host through pause, stop and destroy, checking that
 * each subscription ends at its own event. The other registers a receiver through the page, then
 * sends a broadcast through BroadcastHelper before and after unregistering it.
 */
package com.zaltatro.common.base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zaltatro.framework.lifecycle.event.FragmentEvent;
import com.zaltatro.framework.lifecycle.event.LifecycleEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import rx.Subscription;
import rx.subjects.PublishSubject;

/** A page's subscriptions end at the lifecycle event they are bound to (the web logic binds to STOP). */
@RunWith(RobolectricTestRunner.class)
public class AbsFrameworkFragmentTest {

    @Test
    @SuppressWarnings("unchecked")
    public void subscriptionsEndAtTheirEventAndNotBefore() {
        // setup resumes the host, so the page added next reaches resumed and later states come
        // from the controller.
        ActivityController<AbsFrameworkActivity> controller = Robolectric.buildActivity(AbsFrameworkActivity.class).setup();
        AbsFrameworkFragment page = new AbsFrameworkFragment();
        // commitNow attaches the page before any subscription is bound to its lifecycle.
        controller.get().getSupportFragmentManager().beginTransaction().add(page, "page").commitNow();
        PublishSubject<Object> source = PublishSubject.create();
        // The subject never emits, so the only thing observed is when each subscription is
        // unsubscribed.
        Subscription untilStop = source.compose(page.bindUntilEvent(FragmentEvent.STOP)).subscribe();
        // bindUntilEvent accepts a LifecycleEvent here as well as the FragmentEvent above.
        Subscription untilDestroy = source.compose(page.bindUntilEvent(LifecycleEvent.DESTROY)).subscribe();

        // A pause alone must not end the STOP-bound subscription.
        controller.pause();
        assertFalse(untilStop.isUnsubscribed());
        controller.stop();
        assertTrue(untilStop.isUnsubscribed());
        // After stop, the DESTROY-bound subscription is still live.
        assertFalse(untilDestroy.isUnsubscribed());
        controller.destroy();
        assertTrue(untilDestroy.isUnsubscribed());
    }

    @Test
    public void aPageHearsTheBroadcastsItRegisteredUntilItUnregisters() {
        AbsFrameworkFragment page = new AbsFrameworkFragment();
        final int[] heard = new int[1];
        android.content.BroadcastReceiver receiver = new android.content.BroadcastReceiver() {
            @Override
            public void onReceive(android.content.Context context, android.content.Intent intent) {
                heard[0]++;
            }
        };
        // Creates the common application on Robolectric's application before any broadcast is
        // sent.
        new com.zaltatro.common.app.KGCommonApplication(org.robolectric.RuntimeEnvironment.getApplication(), 0, false, 0, 0, null).onCreate();
        page.registerReceiver(receiver, new android.content.IntentFilter("com.zaltatro.test.ACTION"));
        com.zaltatro.common.broadcast.BroadcastHelper.sendBroadcast(new android.content.Intent("com.zaltatro.test.ACTION"));
        // Delivery is posted to the main looper; idling it runs onReceive before the next step.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        page.unregisterReceiver(receiver);
        com.zaltatro.common.broadcast.BroadcastHelper.sendBroadcast(new android.content.Intent("com.zaltatro.test.ACTION"));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // Only the first broadcast is counted; the one sent after unregistering is not delivered.
        org.junit.Assert.assertEquals(1, heard[0]);
    }
}
