package com.zaltatro.framework.avatar.util;

import com.zaltatro.common.network.ApiUrls;

/** The urls of the catalogue's pictures. */
public class AvatarUrlBuilder {
    static final String SINGER_IMAGE_URL = "https://pubsongs.example/v1/author/image/";

    /** A singer's picture by the singer's id. */
    public static String buildSingerImageUrl(String singerId) {
        return ApiUrls.toServer(SINGER_IMAGE_URL + singerId);
    }
}
