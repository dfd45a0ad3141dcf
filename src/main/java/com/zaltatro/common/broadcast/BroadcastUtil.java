package com.zaltatro.common.broadcast;

import android.content.Intent;
import android.content.IntentFilter;

public class BroadcastUtil {
    public static void registerReceiver(Object p0, IntentFilter p1) {
    }

    public static void send(Intent p0) {
    }

    public static void sendBroadcast(Intent p0) {
    }

    public static void unregisterReceiver(Object p0) {
    }
}
