package com.zaltatro.android.app.miniapp;

import com.zaltatro.android.common.activity.AbsBaseFragment;
import com.zaltatro.common.base.AbsFrameworkFragment;

/** The mini-app side's settings and the pages it is hosted in. */
public class MiniAppConfig {

    /** Whether a mini-app page loads its own png and jpg requests (off: the web view loads them). */
    public static volatile boolean interceptImageRequests = false;

    /** Opens the mini-app {@code appId} over {@code fragment}; {@code from} names the entry. */
    public static boolean open(AbsBaseFragment fragment, String appId, String from) {
        return MiniAppLauncher.openFromFragment(fragment, appId, from);
    }

    /** The page in front, which a mini-app's commands act on. */
    public static AbsFrameworkFragment getTopFragment() {
        return MiniAppLauncher.getTopFragment();
    }

    public static AbsFrameworkFragment getHostFragment() {
        return MiniAppLauncher.getTopFragment();
    }
}
