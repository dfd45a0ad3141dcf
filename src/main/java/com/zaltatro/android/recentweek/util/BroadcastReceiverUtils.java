package com.zaltatro.android.recentweek.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.lang.ref.WeakReference;

/**
 * A receiver that holds its page weakly: a broadcast reaches handleReceive with the page while the
 * page lives, and is dropped once the page is gone.
 */
public abstract class BroadcastReceiverUtils<T> extends BroadcastReceiver {

    private final WeakReference<T> reference;

    public BroadcastReceiverUtils(T reference) {
        this.reference = new WeakReference<>(reference);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        T target = reference.get();
        if (target != null) {
            handleReceive(context, intent, target);
        }
    }

    public abstract void handleReceive(Context context, Intent intent, T reference);
}
