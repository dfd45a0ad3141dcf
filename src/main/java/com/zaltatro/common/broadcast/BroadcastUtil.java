/*
 * Forwards each registration, send and unregistration to the same-named BroadcastHelper method,
 * unchanged, and keeps no state or checks of its own. Null, duplicate or unregistered receivers
 * therefore get whatever BroadcastHelper does with them.
 */
package com.zaltatro.common.broadcast;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;

/** The app broadcasts under their other name: each call is BroadcastHelper's. */
public class BroadcastUtil {
    public static void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        BroadcastHelper.registerReceiver(receiver, filter);
    }

    public static void send(Intent intent) {
        BroadcastHelper.send(intent);
    }

    /**
     * Goes to BroadcastHelper.sendBroadcast, not to the send method used just above.
     */
    public static void sendBroadcast(Intent intent) {
        BroadcastHelper.sendBroadcast(intent);
    }

    /** local: only this process's receivers. */
    public static void sendLocalBroadcast(Intent intent, boolean local) {
        // The flag goes through as the second argument of BroadcastHelper's two-argument
        // sendBroadcast.
        BroadcastHelper.sendBroadcast(intent, local);
    }

    public static void unregisterReceiver(BroadcastReceiver receiver) {
        BroadcastHelper.unregisterReceiver(receiver);
    }
}
