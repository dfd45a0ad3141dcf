/*
 * Builds and caches a user-agent string from the host app's package name, its version name and the
 * device brand, and also exposes the SDK package name. The first successful call to getUserAgent
 * computes the value and stores it in the static field, so later calls return that cached string.
 */
package com.huawei.updatesdk.support.useragent;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.SystemProperties;

import com.huawei.updatesdk.sdk.base.log.core.impl.Logger;
import com.huawei.updatesdk.sdk.base.util.StringUtils;
import com.huawei.updatesdk.sdk.service.context.ContextHolder;
import com.tencent.qmethod.pandoraex.monitor.InstalledAppListMonitor;

public final class UserAgentHelper {
    private static final String TAG;
    private static String userAgent = null;

    static {
        TAG = UserAgentHelper.class.getSimpleName();
    }

    private UserAgentHelper() {
    }

    public static String getSdkPackage() {
        return "com.huawei.updatesdk";
    }

    private static void setUserAgent(String userAgent2) {
        userAgent = userAgent2;
    }

    /**
     * The package name is followed directly by versionName, then "_" and the brand. For example,
     * package "a.b", version "2.1" and an empty brand give "a.b2.1_other". On
     * NameNotFoundException the error is logged and null is returned without caching, so the next
     * call tries again.
     */
    public static String getUserAgent() {
        String userAgent2;
        if (userAgent != null) {
            userAgent2 = userAgent;
        } else {
            try {
                String pkgVersion = ContextHolder.getInstance().getContext().getPackageName();
                PackageInfo pkgInfo = InstalledAppListMonitor.getPackageInfo(ContextHolder.getInstance().getContext().getPackageManager(), ContextHolder.getInstance().getContext().getPackageName(), 0);
                if (pkgInfo != null) {
                    pkgVersion = pkgVersion + pkgInfo.versionName;
                }
                String brand = SystemProperties.get("ro.product.brand", "");
                if (StringUtils.isEmpty(brand)) {
                    brand = "other";
                }
                setUserAgent(pkgVersion + "_" + brand);
                userAgent2 = userAgent;
            } catch (PackageManager.NameNotFoundException ex) {
                Logger.error(TAG, "getUserAgent() " + ex.toString());
                userAgent2 = null;
            }
        }
        return userAgent2;
    }
}
