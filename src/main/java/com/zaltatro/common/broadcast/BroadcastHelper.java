package com.zaltatro.common.broadcast;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;

public class BroadcastHelper {
    public static void a(Intent p0) {
    }

    public static void b(BroadcastReceiver p0) {
    }

    public static void b(BroadcastReceiver p0, IntentFilter p1) {
    }

    public static void c(BroadcastReceiver p0) {
    }

    public static void c(BroadcastReceiver p0, IntentFilter p1) {
    }

    public static boolean isReady() { return false;
    }

    public static void register(Object p0, IntentFilter p1) {
    }

    public static void registerLocalReceiver(BroadcastReceiver p0, IntentFilter p1) {
    }

    public static void registerReceiver(Object p0, IntentFilter p1) {
    }

    public static void registerSysReceiver(BroadcastReceiver p0, IntentFilter p1) {
    }

    public static void send(Intent p0) {
    }

    public static void sendBroadcast(Object p0) {
    }

    public static void sendBroadcast(Intent p0, boolean p1) {
    }

    public static void sendBroadcastNow(Intent p0, boolean p1) {
    }

    public static void sendGlobalBroadcast(Intent p0) {
    }

    public static void unregister(Object p0) {
    }

    public static void unregisterLocalReceiver(BroadcastReceiver p0) {
    }

    public static void unregisterReceiver(Object p0) {
    }

    public static void unregisterSysReceiver(BroadcastReceiver p0) {
    }
}
