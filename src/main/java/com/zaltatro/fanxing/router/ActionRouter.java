package com.zaltatro.fanxing.router;

import android.app.Activity;
import android.os.Bundle;

import com.zaltatro.android.app.fanxing.live.KanLiveFragmentOut;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.utils.ToastUtils;

/**
 * Runs a live module action by name. Stand-in for the live plug-in's router, which is not part of this app:
 * "openLiveHome" opens the app's own live home page (as LiveModuleStandIn does); other actions say they are not available.
 */
public class ActionRouter {
    private static final ActionRouter INSTANCE = new ActionRouter();

    public static ActionRouter getInstance() {
        return INSTANCE;
    }

    public void dispatch(Activity activity, String action, Bundle args) {
        if ("openLiveHome".equals(action)) {
            ActivityLauncher.showFragment(KanLiveFragmentOut.class, args == null ? new Bundle() : args);
        } else {
            ToastUtils.show(activity, "暂不支持该功能");
        }
    }
}
