package com.zaltatro.android.app.miniapp.utils;

import android.net.Uri;
import android.text.TextUtils;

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

    public static String getAppPath(boolean isSilence, String pid) {
        return getAppRootPath(isSilence, pid);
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
}
