package com.zaltatro.common.utils;

public class UrlUtil {
    public static String encode(String p0, int p1) { return null;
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
