/*
 * Builds an AppInfo from the package manager for the running package: its name, its version name
 * and one meta-data value as the channel. It reaches the package through Utils.getApp(), so
 * Utils.init must run first.
 */
package com.garsavik.aic.common.util.foundation;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The running app's package facts.
 */
public final class AppUtils {

    private AppUtils() {
    }

    /**
     * The app's info; {@code channelKey} names the manifest meta-data that holds its channel ("" when
     * it has none).
     */
    public static AppInfo getAppInfo(String channelKey) {
        String packageName = Utils.getApp().getPackageName();
        PackageManager pm = Utils.getApp().getPackageManager();
        String versionName = "";
        String channel = "";
        try {
            // GET_META_DATA is what fills applicationInfo.metaData. Without it the channel always
            // stays "".
            PackageInfo pi = pm.getPackageInfo(packageName, PackageManager.GET_META_DATA);
            versionName = pi.versionName == null ? "" : pi.versionName;
            if (pi.applicationInfo != null && pi.applicationInfo.metaData != null) {
                Object value = pi.applicationInfo.metaData.get(channelKey);
                // String.valueOf also turns a meta-data value that is not a string, such as a
                // number, into text.
                channel = value == null ? "" : String.valueOf(value);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // the running package is always found
        }
        // If the lookup throws, the defaults still apply: "" for the version and "" for the
        // channel.
        return new AppInfo(packageName, versionName, channel);
    }

    public static class AppInfo {
        private final String packageName;
        private final String versionName;
        private final String channel;

        AppInfo(String packageName, String versionName, String channel) {
            this.packageName = packageName;
            this.versionName = versionName;
            this.channel = channel;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getVersionName() {
            return versionName;
        }

        public String getChannel() {
            return channel;
        }
    }
}
