/*
 * Robolectric test that sets up the common application and registers a receiver through
 * BroadcastUtil for the VIP state-change action. It then fires VipInfoNotifier.notifyVipChanged
 * before and after unregistering, counting the actions received.
 */
package com.zaltatro.common.broadcast;

import static org.junit.Assert.assertEquals;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.msgcenter.notify.VipInfoNotifier;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** A VIP change reaches the pages that listen, until they stop listening. */
@RunWith(RobolectricTestRunner.class)
public class BroadcastUtilTest {
    @Test
    public void vipChangeReachesRegisteredReceiversOnly() {
        // Constructs the common application and attaches its base context before any broadcast is
        // sent.
        new KGCommonApplication(RuntimeEnvironment.getApplication(), 0, true, 0L, 0L, null)
                .onBaseContextAttached(RuntimeEnvironment.getApplication());
        final List<String> got = new ArrayList<>();
        BroadcastReceiver page = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                got.add(intent.getAction());
            }
        };
        BroadcastUtil.registerReceiver(page, new IntentFilter(VipInfoNotifier.ACTION_VIP_STATE_CHANGE));
        // Sends the state-change action; idling the main looper then delivers it.
        VipInfoNotifier.notifyVipChanged(1, 0, true);
        ShadowLooper.idleMainLooper();
        assertEquals(1, got.size());

        BroadcastUtil.unregisterReceiver(page);
        VipInfoNotifier.notifyVipChanged(2, 0, true);
        ShadowLooper.idleMainLooper();
        // The count stays at 1 because the second change arrives after unregister.
        assertEquals(1, got.size());
    }
}
