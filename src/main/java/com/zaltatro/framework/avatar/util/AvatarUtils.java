package com.zaltatro.framework.avatar.util;

/** Avatar and cover Urls; the work is {@link ImageUrlUtils}'s. */
public final class AvatarUtils {
    private AvatarUtils() {
    }

    public static String formatUrl(String url) {
        return ImageUrlUtils.formatUrl(url);
    }
}
