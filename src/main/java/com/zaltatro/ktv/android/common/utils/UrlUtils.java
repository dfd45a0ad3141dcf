package com.zaltatro.ktv.android.common.utils;

/** Web addresses with the parameters the pages add. */
public class UrlUtils {

    /** The address with the user's id as its "userid" parameter. */
    public static String appendUserId(String url, long userId) {
        if (url == null) {
            return null;
        }
        return url + (url.contains("?") ? "&" : "?") + "userid=" + userId;
    }
}
