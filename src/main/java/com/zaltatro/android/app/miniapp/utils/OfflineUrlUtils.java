package com.zaltatro.android.app.miniapp.utils;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Web addresses that stand for an offline package, the mini-app node address
 * (.../node/v2?type=1&id=90&path=...): {@code type} (1 for a web package), the package's {@code id}
 * and, optionally, the {@code path} inside it.
 */
public class OfflineUrlUtils {

    public static class UrlInfo {
        private final String type;
        private final String pid;
        private final String path;

        public UrlInfo(String type, String pid, String path) {
            this.type = type;
            this.pid = pid;
            this.path = path;
        }

        public String getType() {
            return type;
        }

        public String getPid() {
            return pid;
        }

        public String getPath() {
            return path;
        }
    }

    public static boolean isOfflinePkgUrl(String url) {
        return parse(url) != null;
    }

    /** The package the address stands for, or null when it is a plain address. */
    public static UrlInfo parse(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Uri uri = Uri.parse(url);
        if (uri.isOpaque() || uri.getPath() == null || !uri.getPath().endsWith("/node/v2")) {
            return null;
        }
        String type = uri.getQueryParameter("type");
        String pid = uri.getQueryParameter("id");
        if (TextUtils.isEmpty(type) || TextUtils.isEmpty(pid)) {
            return null;
        }
        String path = uri.getQueryParameter("path");
        return new UrlInfo(type, pid, path == null ? "" : path);
    }
}
