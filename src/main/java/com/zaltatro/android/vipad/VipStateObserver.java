package com.zaltatro.android.vipad;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.msgcenter.notify.VipInfoNotifier;

/** Waits for the user's VIP state to change (the vip_state_change broadcast); once the user is a VIP, calls back once and stops. */
public class VipStateObserver {

    public interface Callback {
        void onPurchaseDone();
    }

    public void observe(final Callback callback) {
        BroadcastHelper.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (EnvironmentHelper.isVip()) {
                    BroadcastHelper.unregisterReceiver(this);
                    callback.onPurchaseDone();
                }
            }
        }, new IntentFilter(VipInfoNotifier.ACTION_VIP_STATE_CHANGE));
    }
}
