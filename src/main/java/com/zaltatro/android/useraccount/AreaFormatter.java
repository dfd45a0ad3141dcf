package com.zaltatro.android.useraccount;

import android.text.TextUtils;

/** A user's area as the pages show it ("province city", its parts split by "-" or spaces), or the given default. */
public class AreaFormatter {

    public static String format(String area, String defaultText) {
        if (TextUtils.isEmpty(area) || TextUtils.isEmpty(area.trim())) {
            return defaultText;
        }
        return area.trim().replace('-', ' ');
    }
}
