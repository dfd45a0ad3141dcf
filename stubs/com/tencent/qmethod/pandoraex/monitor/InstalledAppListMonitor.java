/*
 * Stand-in for the privacy-compliance monitor SDK (com.tencent.qmethod.pandoraex), which is not served by any
 * registry: each method makes the system call it wraps, with no monitoring.
 */
package com.tencent.qmethod.pandoraex.monitor;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import java.util.List;

public class InstalledAppListMonitor {
    public static PackageInfo getPackageInfo(PackageManager pm, String packageName, int flags) throws PackageManager.NameNotFoundException {
        return pm.getPackageInfo(packageName, flags);
    }

    public static List<ResolveInfo> queryIntentActivities(PackageManager pm, Intent intent, int flags) {
        return pm.queryIntentActivities(intent, flags);
    }

    public static Intent getLaunchIntentForPackage(PackageManager pm, String packageName) {
        return pm.getLaunchIntentForPackage(packageName);
    }
}
