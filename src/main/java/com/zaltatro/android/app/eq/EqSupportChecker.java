package com.zaltatro.android.app.eq;

import android.content.Context;
import android.content.pm.PackageManager;

/** Whether this device can play the DJ flash light effects: it needs a camera flash. */
public class EqSupportChecker {

    public static boolean isSupported(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }
}
