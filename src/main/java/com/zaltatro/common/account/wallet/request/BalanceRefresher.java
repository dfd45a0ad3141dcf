package com.zaltatro.common.account.wallet.request;

import android.content.Context;
import android.content.Intent;

import com.zaltatro.common.broadcast.BroadcastUtil;

/** Asks the wallet pages to load the user's balance again (after a web page changed it). */
public class BalanceRefresher {

    public static final String ACTION_BALANCE_CHANGED = "com.zaltatro.android.action.balance_changed";

    public void refresh(Context context) {
        BroadcastUtil.sendLocalBroadcast(new Intent(ACTION_BALANCE_CHANGED).setPackage(context.getPackageName()), true);
    }
}
