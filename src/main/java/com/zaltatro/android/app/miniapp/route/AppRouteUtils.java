package com.zaltatro.android.app.miniapp.route;

import android.net.Uri;
import android.text.TextUtils;

import com.zaltatro.android.app.miniapp.MiniAppLauncher;
import com.zaltatro.android.app.miniapp.utils.OfflineUrlUtils;

/**
 * A mini-app's route, as the desktop shortcuts name it: the scheme tells the kind of app (kmain://
 * an inner app, kmah5:// a web package, kmaout:// a package mini-app or game), the host is its pid,
 * and the query holds its path (kept url-encoded), whether it is a game and whether it opens in
 * place of the page that asks.
 */
public class AppRouteUtils {

    private static final String[] SCHEMES = {null, "kmain", null, "kmah5", "kmaout"};

    /** The route of a web package's page. */
    public static String createRoute(String pid, String appPath, boolean isContinuous) {
        return build(3, pid, false, appPath, isContinuous);
    }

    /** The route of a game, played from its downloaded package. */
    public static String createGameRoute(String pid, boolean isGameDownload, String appPath) {
        return build(4, pid, true, appPath, false);
    }

    /** A route for what a page names: a route as it is, an offline package's address, or a mini-app's id. */
    public static String normalizeUrl(String pidOrUrl) {
        if (parseRoute(pidOrUrl) != null) {
            return pidOrUrl;
        }
        OfflineUrlUtils.UrlInfo info = OfflineUrlUtils.parse(pidOrUrl);
        if (info != null) {
            return createRoute(info.getPid(), info.getPath(), false);
        }
        return build(4, pidOrUrl, false, "", false);
    }

    /** The route's parts, or null when it is no mini-app route. */
    public static MiniAppLauncher.LaunchRoute parseRoute(String route) {
        if (TextUtils.isEmpty(route)) {
            return null;
        }
        Uri uri = Uri.parse(route);
        int appType = -1;
        for (int i = 0; i < SCHEMES.length; i++) {
            if (SCHEMES[i] != null && SCHEMES[i].equals(uri.getScheme())) {
                appType = i;
            }
        }
        if (appType < 0 || !uri.isHierarchical() || TextUtils.isEmpty(uri.getAuthority())) {
            return null;
        }
        String path = uri.getQueryParameter("path");
        return new MiniAppLauncher.LaunchRoute(appType, uri.getAuthority(), "1".equals(uri.getQueryParameter("game")),
                path == null ? "" : path, uri.getQueryParameter("continuous"));
    }

    private static String build(int appType, String pid, boolean isGame, String appPath, boolean isContinuous) {
        return new Uri.Builder().scheme(SCHEMES[appType]).authority(pid)
                .appendQueryParameter("path", appPath == null ? "" : appPath)
                .appendQueryParameter("game", isGame ? "1" : "0")
                .appendQueryParameter("continuous", String.valueOf(isContinuous))
                .build().toString();
    }
}
