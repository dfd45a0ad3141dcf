package com.zaltatro.fanxing.shortvideo;

import android.app.Activity;

import com.zaltatro.common.utils.ToastUtils;

/**
 * Stand-in for the entry of the short-video recording plug-in, which is not part of this app: opening it (from a
 * source such as 8, the music circle's publish options) tells the user so.
 */
public class ShortVideoLauncher {

    public static void launch(Activity activity, int source) {
        ToastUtils.show(activity, "暂不支持该功能");
    }
}
