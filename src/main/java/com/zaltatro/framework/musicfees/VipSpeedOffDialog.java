package com.zaltatro.framework.musicfees;

import android.app.Activity;
import android.app.AlertDialog;

/** Tells that the VIP download speed-up ended (the VIP ran out). */
public class VipSpeedOffDialog {

    public static void show(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage("会员已过期，下载加速已关闭")
                .setPositiveButton("知道了", null)
                .show();
    }
}
