/*
 * Stand-in for the ad service's helper (ads are not rebuilt here): an ad's links and image paths
 * are taken as they are, and its report information is its title.
 */
package com.zaltatro.android.adsource;

import com.zaltatro.android.adsource.model.AdEntity;

public class AdHelper {

    public static String resolve(String value) {
        return value;
    }

    public static String toReportInfo(AdEntity entity) {
        return entity == null ? null : entity.title;
    }
}
