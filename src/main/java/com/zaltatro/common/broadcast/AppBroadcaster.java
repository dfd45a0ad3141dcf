/*
 * Forwards four calls unchanged to BroadcastHelper, so registering, sending and unregistering keep
 * its null checks and its scoping of intents to this app's package.
 */
package com.zaltatro.common.broadcast;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;

/** The app broadcasts under another name: each call is BroadcastHelper's. */
public class AppBroadcaster {
    public static void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        BroadcastHelper.registerReceiver(receiver, filter);
    }

    /**
     * send and sendBroadcast both end in BroadcastHelper.sendBroadcast, so the two behave alike.
     */
    public static void send(Intent intent) {
        BroadcastHelper.send(intent);
    }

    public static void sendBroadcast(Intent intent) {
        BroadcastHelper.sendBroadcast(intent);
    }

    public static void unregisterReceiver(BroadcastReceiver receiver) {
        BroadcastHelper.unregisterReceiver(receiver);
    }
}
