package com.zaltatro.android.lyric.utils;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Build;
import android.os.Process;

import com.zaltatro.common.app.KGCommonApplication;

/** Whether the desktop lyric's floating window may be shown. */
public class FloatWindowHelper {
    /** Since Android 6 a floating window needs the user's permission. */
    public static boolean isCheckRequired() {
        return Build.VERSION.SDK_INT >= 23;
    }

    /** Devices of this maker ask for the floating window permission on a page of their own. */
    public static boolean isVivoDevice() {
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /** True when the system's app ops bar the app's floating windows outright. */
    public static boolean isRestricted() {
        if (Build.VERSION.SDK_INT < 23) {
            return false;
        }
        Context context = KGCommonApplication.getContext();
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        return appOps != null && appOps.checkOpNoThrow(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW,
                Process.myUid(), context.getPackageName()) == AppOpsManager.MODE_ERRORED;
    }
}
