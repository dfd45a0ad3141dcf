package com.zaltatro.android.netmusic.radio.util;

import android.app.Activity;
import android.support.v4.app.ActivityCompat;

import com.zaltatro.common.location.LocationUtil;

/**
 * Checks, before a run, that the app may read the location: with the permission the run goes
 * on; without it the permission is asked for, and the user starts the run again once it is
 * given.
 */
public class RunLocationChecker {

    public static void check(Activity activity, LocationCallback callback) {
        if (activity == null) {
            return;
        }
        if (LocationUtil.hasLocationPermission(activity)) {
            callback.onChecked();
        } else {
            ActivityCompat.requestPermissions(activity, LocationUtil.LOCATION_PERMISSIONS, 0);
        }
    }

    public interface LocationCallback {
        void onChecked();
    }
}
