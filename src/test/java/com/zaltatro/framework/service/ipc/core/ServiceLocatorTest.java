/*
 * Tests ServiceLocator, a registry of binders under names such as "@2:@manual:PlaybackManager",
 * and how it waits for RemoteConnector to start sides before it hands out binders or runs queued
 * work. Each test starts sides with start(0) and start(1), and the After method stops the
 * connector so started sides do not carry into the next test. The last test checks that global
 * events reach only the listeners of their type.
 */
package com.zaltatro.framework.service.ipc.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Binder;
import android.os.Bundle;
import android.os.Looper;

import com.zaltatro.framework.service.ipc.iservice.event.GlobalEventManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServiceLocatorTest {

    @After
    public void stopSides() {
        RemoteConnector.getInstance().stop();
    }

    @Test
    public void foreSideReachesWhatTheSupportSidePublishesOnceBothStart() {
        final List<String> ran = new ArrayList<>();
        // execute queues work before any side has started, yet the final check expects it to run
        // after the waiter for the published service.
        ServiceLocator.execute(() -> ran.add("boot"));
        ServiceLocator.runWhenReady("@2:@manual:PlaybackManager", () -> ran.add("playback"));
        Binder playback = new Binder();

        ServiceLocator.register("@2:@manual:PlaybackManager", playback);
        RemoteConnector.getInstance().start(1);
        // Starting side 1 alone is not enough; isReady stays false until side 0 starts too.
        assertFalse(ServiceLocator.isReady());
        RemoteConnector.getInstance().start(0);

        assertTrue(ServiceLocator.isReady());
        assertSame(playback, ServiceLocator.getBinder("@2:@manual:PlaybackManager"));
        // Expected order: the service waiter "playback" first, then the "boot" task, even though
        // execute was called first.
        assertEquals(List.of("playback", "boot"), ran);
    }

    @Test
    public void jitServiceIsMadeOnlyAfterItsSideStartsAndPostWaitsForTheSide() {
        final List<String> ran = new ArrayList<>();
        // The factory is stored but not used yet, so getBinder returns null before any side
        // starts.
        ServiceLocator.registerFactory("@1:@jit:ApmStatisManager", Binder::new);
        ServiceLocator.post("@1:@jit:ApmStatisManager", () -> ran.add("report"));
        assertNull(ServiceLocator.getBinder("@1:@jit:ApmStatisManager"));

        RemoteConnector.getInstance().start(0);
        // The posted work runs through the main looper, so the looper must be idled before the
        // check.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("report"), ran);
        // Two lookups return the same object, so the locator keeps the one binder it made rather
        // than making a new one each time.
        assertSame(ServiceLocator.getBinder("@1:@jit:ApmStatisManager"),
                ServiceLocator.getBinder("@1:@jit:ApmStatisManager"));
    }

    @Test
    public void unregisteredWaitersAndStoppedSidesRunNothing() {
        final List<String> ran = new ArrayList<>();
        Runnable waiter = () -> ran.add("waiter");
        ServiceLocator.runWhenReady("@2:@manual:MsgManager", waiter);
        // Unregistering the waiter before the service is registered means the register call runs
        // nothing.
        ServiceLocator.unregister("@2:@manual:MsgManager", waiter);
        ServiceLocator.register("@2:@manual:MsgManager", new Binder());
        assertTrue(ran.isEmpty());

        // After stop, a registered service is neither ready nor returned.
        RemoteConnector.getInstance().stop();
        assertFalse(ServiceLocator.isServiceReady("@2:@manual:MsgManager"));
        assertNull(ServiceLocator.getBinder("@2:@manual:MsgManager"));
    }

    @Test
    public void globalEventsReachOnlyTheListenersOfTheirType() {
        final List<String> got = new ArrayList<>();
        // The listener is registered for type 2 only and logs the type together with the bundle's
        // "arg0" boolean.
        GlobalEventManager.getInstance().register(new int[] {2}, (type, bundle) -> got.add(type + ":" + bundle.getBoolean("arg0")));
        // Two GlobalEventManager classes are used: the imported one and the one written out in
        // full from core.globalevent. Of the three events fired, two reach the type-2 listener.
        // The hand-sent empty bundle reads arg0 as false, which gives the last entry, "2:false".
        com.zaltatro.framework.service.ipc.core.globalevent.GlobalEventDispatcher.getInstance().setNetworkRestored(true);
        com.zaltatro.framework.service.ipc.core.globalevent.GlobalEventManager.getInstance().notifyConfigUpdated();
        GlobalEventManager.getInstance().send(2, new Bundle());
        assertEquals(List.of("2:true", "2:false"), got);
    }
}
