/*
 * Starts WXPayEntryActivity with a pay request while no WeChat app is present under Robolectric.
 * It checks that the activity finishes and broadcasts exactly one failure result carrying the
 * request's prepay id. A receiver registered on the test application collects the result
 * broadcasts.
 */
package com.zaltatro.android.child.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.zaltatro.common.app.KGCommonApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    /** Without WeChat the pay request is never paid: the paying page hears a failure for its prepay id. */
    @Test
    public void payWithoutWeChatReportsFailureForItsPrepayId() {
        Application app = RuntimeEnvironment.getApplication();
        // KGCommonApplication is constructed and attached only when its static context is not
        // already this test application, so a second instance is not created.
        if (KGCommonApplication.getContext() != app) {
            new KGCommonApplication(app, 0, false, 0, 0, null).onBaseContextAttached(app);
        }
        final List<Intent> results = new ArrayList<>();
        // The receiver listens only for the pay result action, so the size check counts exactly
        // the results the activity sent.
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                results.add(intent);
            }
        }, new IntentFilter("com.zaltatro.android.action.wxpay.result"));

        // The request JSON supplies appid, prepayid and sign, and the prepay id must come back
        // unchanged in the result.
        Intent intent = new Intent(app, WXPayEntryActivity.class)
                .putExtra("pay_app_type", "player2")
                .putExtra("pay_req_json_str", "{\"appid\":\"wx1\",\"prepayid\":\"wx201\",\"sign\":\"s\"}");
        ActivityController<WXPayEntryActivity> controller =
                Robolectric.buildActivity(WXPayEntryActivity.class, intent).create();
        // Running the posted work delivers the broadcast and lets the activity finish before the
        // assertions.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();

        assertTrue(controller.get().isFinishing());
        assertEquals(1, results.size());
        // The default of 1 differs from the expected -1, so a missing resultCode extra fails
        // instead of passing.
        assertEquals(-1, results.get(0).getIntExtra("resultCode", 1));
        assertEquals("wx201", results.get(0).getStringExtra("prepayId"));
    }
}
