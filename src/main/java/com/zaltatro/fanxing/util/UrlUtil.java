package com.zaltatro.fanxing.util;

import android.text.TextUtils;

/** Live servers' addresses as the lists give them: scheme-relative ("//host/...") ones get http. */
public class UrlUtil {

    public static String normalizeUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        String trimmed = url.trim();
        return trimmed.startsWith("//") ? "http:" + trimmed : trimmed;
    }

    /** The live home's name for normalizeUrl. */
    public static String getFullUrl(String url) {
        return normalizeUrl(url);
    }
}
