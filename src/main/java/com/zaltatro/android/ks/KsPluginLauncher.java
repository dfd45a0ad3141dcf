package com.zaltatro.android.ks;

import android.app.Activity;

import com.zaltatro.common.utils.ToastUtils;

/**
 * Stand-in for the face check plugin, which is downloaded and started by a plugin framework that
 * is not part of this app: the user is told the function is not available.
 */
public class KsPluginLauncher {

    public static void launch(Activity activity, String loadingText, int flag, String token, int ksType, String faceData, String authToken) {
        ToastUtils.show(activity, "暂不支持该功能");
    }
}
