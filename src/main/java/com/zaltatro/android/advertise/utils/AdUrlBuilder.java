package com.zaltatro.android.advertise.utils;

import android.net.Uri;
import android.text.TextUtils;

/** The url that an ad's link opens: the link with the ad and the place it was shown in its query. */
public class AdUrlBuilder {

    public static String build(String url, Object adId, String position) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        return Uri.parse(url).buildUpon()
                .appendQueryParameter("ad_id", String.valueOf(adId))
                .appendQueryParameter("ad_position", position)
                .build().toString();
    }
}
