package com.zaltatro.android.netmusic.bills.url;

import android.text.TextUtils;

/** Marks a sale or ad page's url with the page that opens it, so the page knows where it came from. */
public class KgAdUrlUtils {

    /** url with source=<source> added to its query; an empty url stays as it is. */
    public static String addParams(String url, int source) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        int hash = url.indexOf('#');
        String fragment = hash < 0 ? "" : url.substring(hash);
        String base = hash < 0 ? url : url.substring(0, hash);
        return base + (base.indexOf('?') < 0 ? "?" : "&") + "source=" + source + fragment;
    }
}
