package com.zaltatro.android.vipad;

import android.text.TextUtils;

/** The VIP ad's link made ready to open: trimmed, and given a scheme when the ad left it out. */
public class AdHelper {

    public static String processUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        String trimmed = url.trim();
        return trimmed.contains("://") ? trimmed : "https://" + trimmed;
    }
}
