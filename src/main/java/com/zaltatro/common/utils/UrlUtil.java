package com.zaltatro.common.utils;

public class UrlUtil {
    /** The text url-encoded (UTF-8); the second argument is kept for callers that pass a mode. */
    public static String encode(String url, int flags) {
        return encode(url);
    }

    public static String encode(String url) {
        if (url == null) {
            return null;
        }
        try {
            return java.net.URLEncoder.encode(url, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            return url;
        }
    }

    public static String getFileName(String url) {
        // The last path segment, without query or fragment.
        if (url == null) {
            return null;
        }
        String path = url.replaceAll("[?#].*$", "");
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }
}
