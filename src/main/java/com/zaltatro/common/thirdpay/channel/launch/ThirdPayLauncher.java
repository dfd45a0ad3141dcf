package com.zaltatro.common.thirdpay.channel.launch;

import android.app.Activity;

import com.zaltatro.common.utils.ToastUtils;

/**
 * Opens a third-party payment channel for an order. Stand-in: no payment channel is part of this
 * app, so the order stays unpaid and the user is told.
 */
public class ThirdPayLauncher {

    public static void launch(Activity activity, Object order, Object listener, String key, String extra) {
        ToastUtils.show(activity, "暂不支持该支付方式");
    }
}
