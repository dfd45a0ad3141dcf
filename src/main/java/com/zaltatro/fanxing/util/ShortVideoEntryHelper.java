package com.zaltatro.fanxing.util;

import android.app.Activity;
import android.os.Build;

import com.zaltatro.common.utils.ToastUtils;

/** The short-video entrance: whether the device can record (Lollipop and up), and opening it. Stand-in: the plug-in is not part of this app. */
public class ShortVideoEntryHelper {
    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static void open(Activity activity, String source, Object extra) {
        ToastUtils.show(activity, "暂不支持拍摄短视频");
    }
}
