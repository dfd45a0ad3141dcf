package com.zaltatro.android.advertise.utils;

import android.net.Uri;
import android.text.TextUtils;

/** Reads the live room that an ad's link names: its roomId query value, else its last path segment. */
public class AdUrlParser {

    public static String parse(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Uri uri = Uri.parse(url);
        String roomId = uri.isHierarchical() ? uri.getQueryParameter("roomId") : null;
        return TextUtils.isEmpty(roomId) ? uri.getLastPathSegment() : roomId;
    }
}
