package com.zaltatro.fanxing.core.common.toast;

import android.content.Context;

import com.zaltatro.fanxing.core.common.utils.FxToastHelper;

/** A short toast of the live and video pages. */
public class FanxingToast {

    public static void show(Context context, CharSequence text) {
        FxToastHelper.showToast(context, text);
    }
}
