package com.zaltatro.common.utils;

import android.content.Context;

/** The device's density, system and app versions, and network. */
public class SystemUtil {
    public static int dip2px(float dipValue) {
        return (int) (dipValue * android.content.res.Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /** The system's API level. */
    public static int getOsVersion() {
        return android.os.Build.VERSION.SDK_INT;
    }

    /** The app's version code (0 where the context, applicationContext, can't tell). */
    public static int getVersionCode(Context applicationContext) {
        try {
            Context context = applicationContext;
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    /** Whether the push SDK may query the installed packages; this build keeps them from it. */
    public static boolean isMiPushQueryAllowed() {
        return false;
    }

    public static boolean isNetworkAvailable(Context context) {
        android.net.NetworkInfo info = ((android.net.ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
