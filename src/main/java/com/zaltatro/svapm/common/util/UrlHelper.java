package com.zaltatro.svapm.common.util;

/**
 * Names a downloaded file after its url: the last path segment, without query or fragment
 * ("https://h/v/a.mp4?x=1" gives "a.mp4"); "" for a null url.
 */
public final class UrlHelper {

    private UrlHelper() {
    }

    public static String getFileName(String url) {
        if (url == null) {
            return "";
        }
        int end = url.length();
        int query = url.indexOf('?');
        int fragment = url.indexOf('#');
        if (query >= 0) {
            end = query;
        }
        if (fragment >= 0 && fragment < end) {
            end = fragment;
        }
        String path = url.substring(0, end);
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
