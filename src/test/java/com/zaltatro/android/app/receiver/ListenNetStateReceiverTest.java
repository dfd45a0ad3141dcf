/*
 * Checks that one system connectivity broadcast reaches two consumers: an EventBus subscriber of
 * NetChangeEvent and a GlobalEventManager listener registered for event type 1. The test sends the
 * broadcast through Robolectric's application and idles the main looper so the receiver and the
 * work it posts run. It then expects exactly one delivery on each side. Both registrations are
 * undone in finally because the default EventBus and GlobalEventManager are singletons that
 * outlive the test.
 */
package com.zaltatro.android.app.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.zaltatro.android.app.event.NetChangeEvent;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.framework.service.ipc.iservice.event.GlobalEventListener;
import com.zaltatro.framework.service.ipc.iservice.event.GlobalEventManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ListenNetStateReceiverTest {

    /**
     * Collects every NetChangeEvent the default EventBus delivers to it while it is registered.
     */
    public static class Subscriber {
        final List<NetChangeEvent> events = new ArrayList<>();

        public void onEvent(NetChangeEvent event) {
            events.add(event);
        }
    }

    @Test
    public void aConnectivityBroadcastTellsTheAppAndTheDownloadSide() {
        new KGCommonApplication(RuntimeEnvironment.getApplication(), 0, true, 0L, 0L, null)
                .onBaseContextAttached(RuntimeEnvironment.getApplication());
        Subscriber subscriber = new Subscriber();
        EventBus.getDefault().register(subscriber);
        // The anonymous listener writes each delivered event type into this list.
        final List<Integer> globalEvents = new ArrayList<>();
        GlobalEventListener listener = new GlobalEventListener() {
            @Override
            public void onEvent(int eventType, android.os.Bundle bundle) {
                globalEvents.add(eventType);
            }
        };
        // Only event type 1 is subscribed, so the count checked below counts deliveries of that
        // type alone.
        GlobalEventManager.getInstance().register(new int[]{1}, listener);
        try {
            // The manifest registers the receiver for the system's connectivity broadcast.
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            // Robolectric delivers the broadcast through the main looper, so the receiver runs
            // only when the looper is idled.
            shadowOf(Looper.getMainLooper()).idle();
            // Exactly one on each side, so a missing or duplicated delivery fails.
            assertEquals(1, subscriber.events.size());
            assertEquals(1, globalEvents.size());
        } finally {
            EventBus.getDefault().unregister(subscriber);
            GlobalEventManager.getInstance().unregister(listener);
        }
    }
}
