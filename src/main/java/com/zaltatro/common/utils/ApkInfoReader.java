/*
 * Reads the running app's own package name, icon, label and version into an ApkInfo, and checks
 * whether any package is installed. getApkInfo fills the fields in two separate try blocks. The
 * first, application-info step supplies the packageName that the second, version step looks up, so
 * a failure part-way leaves the remaining fields at their null or 0 defaults. Both lookups go
 * through InstalledAppListMonitor.getPackageInfo with flags 0.
 */
package com.zaltatro.common.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.tencent.qmethod.pandoraex.monitor.InstalledAppListMonitor;

public class ApkInfoReader {

    /**
     * Inner, non-static class, so each instance belongs to an ApkInfoReader; fields that are never
     * set stay null or 0.
     */
    public class ApkInfo {
        public String packageName;
        public int iconId;
        public Drawable iconDrawable;
        public String programName;
        public int versionCode;
        public String versionName;

        @Override
        public String toString() {
            return "ApkInfo [packageName=" + packageName + ", iconId=" + iconId + ", iconDrawable="
                    + iconDrawable + ", programName=" + programName + ", versionCode="
                    + versionCode + ", versionName=" + versionName + "]";
        }

    }

    private Context context;
    private Resources resources;

    public ApkInfoReader(Context context) {
        this.context = context;
        // Cached once; getApkInfo resolves the icon drawable and the label text through these
        // Resources.
        this.resources = this.context.getResources();
    }

    public ApkInfo getApkInfo() {
        PackageInfo packageInfo = null;
        ApkInfo apkInfo = new ApkInfo();
        try {
            ApplicationInfo appInfo = this.context.getApplicationInfo();
            apkInfo.packageName = appInfo.packageName; // 获得该应用程序的包名
            apkInfo.iconId = appInfo.icon;
            apkInfo.iconDrawable = resources.getDrawable(apkInfo.iconId);
            // labelRes is a resource id; when it is 0, getText throws Resources.NotFoundException,
            // which the catch below logs, leaving programName null.
            apkInfo.programName = resources.getText(appInfo.labelRes).toString(); // 名称
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        try {
            // Uses the package name from the first step; NameNotFoundException is logged, leaving
            // versionCode 0 and versionName null.
            packageInfo = InstalledAppListMonitor.getPackageInfo(context.getPackageManager(),
                    apkInfo.packageName, 0);
            apkInfo.versionCode = packageInfo.versionCode;
            apkInfo.versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }

        return apkInfo;
    }

    /**
     * True only when the lookup returns a PackageInfo; an unknown name is logged and gives false.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = InstalledAppListMonitor.getPackageInfo(context.getPackageManager(),
                    packageName, 0);
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }
        return packageInfo != null;

    }


    public static boolean isInstalled(Context context, String packageName) {
        return isPackageInstalled(context, packageName);
    }
}
