package com.zaltatro.android.advertise.url;

import android.net.Uri;
import android.text.TextUtils;

/** An ad's landing link with the ad's id and the place it was tapped at added as parameters. */
public class AdUrlBuilder {

    public static String build(String url, long adId, String position) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        return Uri.parse(url).buildUpon()
                .appendQueryParameter("adid", String.valueOf(adId))
                .appendQueryParameter("position", position)
                .build().toString();
    }
}
