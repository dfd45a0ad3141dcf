package com.zaltatro.framework.avatar.util;

/** Image Urls from the servers carry a "{size}" placeholder; this fills it with the size the app shows. */
public final class ImageUrlUtils {
    /** The edge length, in pixels, that the app's cover and avatar images are asked for. */
    static final String IMAGE_SIZE = "400";

    private ImageUrlUtils() {
    }

    /** "a/{size}/b.jpg" gives "a/400/b.jpg"; null and Urls without the placeholder come back as they are. */
    public static String formatUrl(String url) {
        return url == null ? null : url.replace("{size}", IMAGE_SIZE);
    }
}
