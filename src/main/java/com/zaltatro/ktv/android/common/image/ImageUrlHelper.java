package com.zaltatro.ktv.android.common.image;

import com.zaltatro.common.network.ApiUrls;

/** The full address of a picture that the image server keeps under a path. */
public class ImageUrlHelper {

    static final String HOST = "https://imge.musicapp.example/";

    public static String getImageUrl(String path) {
        if (path == null || path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        return ApiUrls.toServer(HOST + (path.startsWith("/") ? path.substring(1) : path));
    }

    public static String toFullUrl(String path) {
        return getImageUrl(path);
    }
}
