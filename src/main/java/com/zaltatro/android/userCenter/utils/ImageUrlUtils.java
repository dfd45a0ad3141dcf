package com.zaltatro.android.userCenter.utils;

import java.util.Locale;

/** Picture urls of the user pages. */
public class ImageUrlUtils {

    /** Whether the picture is animated (a gif, by its path's extension). */
    public static boolean isAnimatedImage(String url) {
        if (url == null) {
            return false;
        }
        int query = url.indexOf('?');
        String path = query >= 0 ? url.substring(0, query) : url;
        return path.toLowerCase(Locale.US).endsWith(".gif");
    }

    /** Whether the picture is on this device (a path or a file url), not on the web. */
    public static boolean isLocalUrl(String url) {
        return url != null && (url.startsWith("/") || url.startsWith("file:"));
    }
}
