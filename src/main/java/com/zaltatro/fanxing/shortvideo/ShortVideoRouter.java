package com.zaltatro.fanxing.shortvideo;

import android.app.Activity;
import android.os.Bundle;

import com.zaltatro.common.utils.ToastUtils;

/** Opens the short-video plug-in's pages. Stand-in: the plug-in is not part of this app; recording says so. */
public class ShortVideoRouter {
    public static void prepare(Activity activity) {
    }

    public static void startRecord(Activity activity, Bundle args, int source) {
        ToastUtils.show(activity, "暂不支持拍摄短视频");
    }
}
