/*
 * Registers one broadcast receiver for ACTION_HB_SHARE_RESULT through BroadcastHelper and shows a
 * success or failure toast from the intent's boolean extra. The owner pairs register with
 * unregister. The receiver field makes a second register, or an unregister with nothing
 * registered, do nothing.
 */
package com.zaltatro.android.netmusic.album.hbshare;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.common.utils.ToastUtils;

/**
 * While a web page is open, listens for the result of a red-packet share it started and tells
 * the user how it went.
 */
public class HbShareHelper {

    public static final String ACTION_HB_SHARE_RESULT = "com.zaltatro.android.action.hb_share_result";
    public static final String EXTRA_SUCCESS = "success";

    private final Context context;
    private BroadcastReceiver receiver;

    public HbShareHelper(Context context) {
        this.context = context;
    }

    public void register() {
        // Without this return, a second register would add another receiver and each result would
        // be toasted twice.
        if (receiver != null) {
            return;
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                // A broadcast without the extra reads as false, so it shows the failure toast.
                boolean success = intent.getBooleanExtra(EXTRA_SUCCESS, false);
                // Uses the helper's own context, not the one the broadcast passes in.
                ToastUtils.show(context, success ? "分享成功" : "分享失败");
            }
        };
        BroadcastHelper.registerReceiver(receiver, new IntentFilter(ACTION_HB_SHARE_RESULT));
    }

    public void unregister() {
        if (receiver != null) {
            BroadcastHelper.unregisterReceiver(receiver);
            // Clearing the field lets a later register create and register a fresh receiver.
            receiver = null;
        }
    }
}
