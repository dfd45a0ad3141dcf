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
}
