package com.zaltatro.android.app.miniapp.utils;

import com.zaltatro.android.app.miniapp.MiniAppLauncher;
import com.zaltatro.common.base.AbsFrameworkFragment;

/** A mini-app's addresses: its package path, its start page, and whether a web address belongs to a mini-app. */
public class MiniAppUrlUtils {

    public static String buildPath(boolean isSilence, String pid) {
        return MiniAppUtils.getAppRootPath(isSilence, pid);
    }

    public static String buildWebUrl(String redirectUrl, String routeUrl) {
        return MiniAppUtils.buildRedirectUrl(redirectUrl, routeUrl);
    }

    /**
     * Opens {@code url} as a mini-app when it stands for one (an offline web package) and says so;
     * {@code replace} closes the asking page first.
     */
    public static boolean shouldHandleByMiniApp(AbsFrameworkFragment fragment, String url, boolean replace) {
        OfflineUrlUtils.UrlInfo info = OfflineUrlUtils.parse(url);
        if (info == null || !"1".equals(info.getType()) || fragment == null) {
            return false;
        }
        boolean opened = MiniAppLauncher.openAppInFragment(fragment, info.getPid(), info.getPath(), false);
        if (opened && replace) {
            fragment.finish();
        }
        return opened;
    }
}
