package com.zaltatro.common.network;

import android.content.Context;

import com.zaltatro.common.utils.ToastUtils;

/** Tells the user that the network failed. */
public class NetworkErrorHandler {

    public static void handleError(Context context) {
        ToastUtils.show(context, "网络异常，请稍后重试");
    }
}
