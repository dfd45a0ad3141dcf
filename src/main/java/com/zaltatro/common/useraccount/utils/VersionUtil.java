package com.zaltatro.common.useraccount.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The app's own version, as requests send it.
 */
public class VersionUtil {

    /** The installed package's version code, or 0 when the package manager doesn't know it. */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
