package com.zaltatro.common.broadcast;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;

/** The app broadcasts under another name: each call is BroadcastHelper's. */
public class AppBroadcaster {
    public static void registerReceiver(BroadcastReceiver p0, IntentFilter p1) {
        BroadcastHelper.registerReceiver(p0, p1);
    }

    public static void send(Intent p0) {
        BroadcastHelper.send(p0);
    }

    public static void sendBroadcast(Intent p0) {
        BroadcastHelper.sendBroadcast(p0);
    }

    public static void unregisterReceiver(BroadcastReceiver p0) {
        BroadcastHelper.unregisterReceiver(p0);
    }
}
