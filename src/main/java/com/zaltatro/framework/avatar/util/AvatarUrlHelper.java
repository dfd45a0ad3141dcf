package com.zaltatro.framework.avatar.util;

/** A user's avatar Url as the pages load it; the work is {@link ImageUrlUtils}'s. */
public final class AvatarUrlHelper {
    private AvatarUrlHelper() {
    }

    public static String getAvatarUrl(String url) {
        return ImageUrlUtils.formatUrl(url);
    }
}
