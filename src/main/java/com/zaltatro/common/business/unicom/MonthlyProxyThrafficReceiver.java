package com.zaltatro.common.business.unicom;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.zaltatro.common.app.KGCommonApplication;

/**
 * Listens, while started, for the network changes that the carrier's monthly free-data proxy
 * depends on: when the phone moves onto a network with the carrier's SIM in it, the carrier
 * state must be fetched again.
 */
public class MonthlyProxyThrafficReceiver extends BroadcastReceiver {
    private boolean registered;

    public synchronized void start() {
        if (!registered) {
            KGCommonApplication.getContext().registerReceiver(this,
                    new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            registered = true;
        }
    }

    public synchronized void stop() {
        if (registered) {
            KGCommonApplication.getContext().unregisterReceiver(this);
            registered = false;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction()) && UnicomHelper.isUnicomUser()) {
            UnicomHelper.setNeedRefresh(true);
        }
    }
}
