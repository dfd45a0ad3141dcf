package com.zaltatro.common.utils;

public class UrlUtil {
    /** The text url-encoded (UTF-8); the second argument is kept for callers that pass a mode. */
    public static String encode(String p0, int p1) {
        return encode(p0);
    }

    public static String encode(String p0) {
        if (p0 == null) {
            return null;
        }
        try {
            return java.net.URLEncoder.encode(p0, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            return p0;
        }
    }

    public static String getFileName(String p0) {
        // The last path segment, without query or fragment.
        if (p0 == null) {
            return null;
        }
        String path = p0.replaceAll("[?#].*$", "");
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public static boolean isEmpty(String p0) {
        return p0 == null || p0.trim().length() == 0;
    }
}
