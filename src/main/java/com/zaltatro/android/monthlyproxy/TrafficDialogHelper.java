package com.zaltatro.android.monthlyproxy;

import android.app.Activity;
import android.app.AlertDialog;

/** Tells the user how much mobile data a download or play will use (traffic) when not on wifi. */
public class TrafficDialogHelper {

    public static void show(Activity activity, String traffic, boolean isWifi, int type) {
        if (isWifi || activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage("当前非WiFi网络，将消耗流量" + (traffic == null ? "" : traffic))
                .setPositiveButton("知道了", null)
                .show();
    }
}
