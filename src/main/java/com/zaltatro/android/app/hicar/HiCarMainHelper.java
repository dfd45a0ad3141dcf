package com.zaltatro.android.app.hicar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.zaltatro.android.app.hicar.card.CardDispatcher;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.utils.KGLog;

/**
 * The car screen's link to the player: once the main card shows, a song change or a play state
 * change refreshes the cards. Taps are reported to the log.
 */
public class HiCarMainHelper {

    private static boolean initialized;

    public static synchronized void init() {
        if (initialized) {
            return;
        }
        initialized = true;
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.zaltatro.android.music.metachanged");
        filter.addAction("com.zaltatro.android.music.playstatechanged");
        KGCommonApplication.getContext().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                CardDispatcher.refresh();
            }
        }, filter);
    }

    public static void report(String path) {
        KGLog.debug("HiCarMainHelper", "hicar" + path);
    }
}
