/*
 * Registers on the application context and turns every connectivity broadcast into an event on the
 * default EventBus. The registered flag makes repeated register calls add no second registration
 * and makes unregister a no-op when not registered, where Context.unregisterReceiver would
 * otherwise throw IllegalArgumentException.
 */
package com.zaltatro.android.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.network.event.NetworkChangedEvent;

import de.greenrobot.event.EventBus;

/**
 * Turns the system's connectivity broadcasts into NetworkChangedEvent for the main screen.
 */
public class ConnectivityReceiver extends BroadcastReceiver {
    private boolean registered;

    public void register() {
        if (!registered) {
            KGCommonApplication.getContext().registerReceiver(this, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
            registered = true;
        }
    }

    public void unregister() {
        if (registered) {
            KGCommonApplication.getContext().unregisterReceiver(this);
            registered = false;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Posts an event with no content whatever the new state is, so subscribers must query the
        // connection themselves.
        EventBus.getDefault().post(new NetworkChangedEvent());
    }
}
