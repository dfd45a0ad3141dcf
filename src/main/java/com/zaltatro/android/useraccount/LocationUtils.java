package com.zaltatro.android.useraccount;

import android.text.TextUtils;

/** The profile's location as shown: province and city, or the one of them given (a city-level region names itself once). */
public class LocationUtils {

    public static String format(String province, String city) {
        if (TextUtils.isEmpty(province) || TextUtils.equals(province, city)) {
            return city == null ? "" : city;
        }
        if (TextUtils.isEmpty(city)) {
            return province;
        }
        return province + " " + city;
    }
}
