package com.zaltatro.android.app.miniapp.utils;

import com.zaltatro.android.app.miniapp.engine.download.RouteCache;
import com.zaltatro.android.app.miniapp.route.AppRouteEntity;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.zaltatro.common.app.KGCommonApplication;

import java.io.File;

/**
 * Where mini-app packages live on disk (files/miniapp/PID, background updates under
 * files/miniapp/silence/PID, downloads as files/miniapp/zip/PID.zip), and the urls pages load.
 */
public class MiniAppUtils {

    private static String root() {
        return new File(KGCommonApplication.getContext().getFilesDir(), "miniapp").getAbsolutePath();
    }

    /** The directory that pid's package is unpacked into. */
    public static String getAppRootPath(boolean isSilence, String pid) {
        return root() + (isSilence ? "/silence/" : "/") + pid;
    }

    /**
     * A path inside the app's own package (the kids' area, pid 90, that the app carries): its folder
     * for an empty path. The route child mode holds for that package points here.
     */
    public static String getAppPath(boolean isSilence, String path) {
        String dir = getAppRootPath(isSilence, "90");
        return TextUtils.isEmpty(path) ? dir : new File(dir, path).getAbsolutePath();
    }

    public static String getPackageDir(boolean isSilence, String pid) {
        return getAppRootPath(isSilence, pid);
    }

    public static String getPackagePath(boolean isSilence, String pid) {
        return getAppRootPath(isSilence, pid);
    }

    public static String getZipPath(String pid) {
        return root() + "/zip/" + pid + ".zip";
    }

    /** The app.json beside a mini-app's page (appPath: the page's file), or null where there is none. */
    public static String getAppConfigPath(String appPath) {
        if (TextUtils.isEmpty(appPath)) {
            return null;
        }
        File page = new File(appPath);
        File config = new File(page.isDirectory() ? page : page.getParentFile(), "app.json");
        return config.exists() ? config.getAbsolutePath() : null;
    }

    /** The package's own description (package.json) in a package's folder. */
    public static String getPackageConfigPath(String packagePath) {
        return new File(packagePath, "package.json").getAbsolutePath();
    }

    /** Where a new package of the one unpacked at path waits until it is next opened. */
    public static String getNewPackagePath(String path) {
        return path + "_new";
    }

    /** A new package of the one unpacked at path waits to replace it. */
    public static boolean hasNewPackage(String path) {
        return new File(getNewPackagePath(path)).isDirectory();
    }

    /** Moves a downloaded zip from its temporary name to its own; false when it can't. */
    public static boolean moveTmpZip(String tmpPath, String zipPath) {
        File zip = new File(zipPath);
        zip.delete();
        return new File(tmpPath).renameTo(zip);
    }

    public static String getZipTmpPath(String pid) {
        return getZipPath(pid) + ".tmp";
    }

    /** url with query added after "?" or "&". */
    public static String appendQuery(String url, String query) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(query)) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + query;
    }

    /** The online page to load instead of the package: redirectUrl with the page's path. */
    public static String buildRedirectUrl(String redirectUrl, String path) {
        if (TextUtils.isEmpty(redirectUrl) || TextUtils.isEmpty(path)) {
            return redirectUrl;
        }
        String page = Uri.decode(path);
        return redirectUrl + (page.startsWith("#") || page.startsWith("?") ? "" : "#") + page;
    }

    /**
     * The unpacked package's page to load as a file url: the page the path names inside the package
     * ("/index.html?loading=1#/mobile/home"), or its entry (the route's url when it names one inside
     * the package, else index.html) with a path that starts with "#" or "?"; null with no package.
     */
    public static String buildLocalUrl(Object page, String path, AppRouteEntity entity) {
        if (entity == null || TextUtils.isEmpty(entity.getAppPath())) {
            return null;
        }
        String entry = entity.getUrl();
        if (TextUtils.isEmpty(entry) || entry.contains("://")) {
            entry = "index.html";
        }
        String url = "file://" + new File(entity.getAppPath(), entry).getAbsolutePath();
        if (TextUtils.isEmpty(path)) {
            return url;
        }
        if (path.startsWith("#") || path.startsWith("?")) {
            return url + path;
        }
        return "file://" + new File(entity.getAppPath()).getAbsolutePath() + (path.startsWith("/") ? "" : "/") + path;
    }

    /**
     * Loads page path of the mini-app appId in webView: its unpacked package's page, else its
     * online page (the saved route's redirect url).
     */
    public static void loadInWebView(WebView webView, String appId, String path) {
        AppRouteEntity entity = RouteCache.get(appId);
        String url = buildLocalUrl(webView, path, entity);
        if (url == null && entity != null) {
            url = buildRedirectUrl(entity.getRedirectUrl(), path);
        }
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }
}
