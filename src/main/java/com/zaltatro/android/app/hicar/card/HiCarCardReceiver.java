package com.zaltatro.android.app.hicar.card;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zaltatro.android.app.hicar.HiCarMainHelper;
import com.zaltatro.android.app.hicar.HiCarSplashActivity;

/** A tap on the car screen's main card (its broadcast, see {@link MainCard}) opens the app's car entry. */
public class HiCarCardReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        HiCarMainHelper.report("/卡片");
        context.startActivity(new Intent(context, HiCarSplashActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
