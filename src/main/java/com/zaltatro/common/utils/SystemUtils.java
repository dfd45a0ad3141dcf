package com.zaltatro.common.utils;

import android.content.Context;
import android.view.Menu;
import android.view.View;

public class SystemUtils {
    /**
     * True when the app may record already; else asks for it and runs onGranted or onDenied
     * when the user answers, and gives false.
     */
    public static boolean requestRecordPermission(Context context, final Runnable onGranted, final Runnable onDenied) {
        String record = android.Manifest.permission.RECORD_AUDIO;
        if (com.zaltatro.common.permission.KGPermission.hasPermissions(context, record)) {
            return true;
        }
        com.zaltatro.common.permission.KGPermission.with(context).runtime().permission(record)
                .onGranted(new com.zaltatro.common.permission.Action<java.util.List<String>>() {
                    @Override
                    public void onAction(java.util.List<String> data) {
                        onGranted.run();
                    }
                })
                .onDenied(new com.zaltatro.common.permission.Action<java.util.List<String>>() {
                    @Override
                    public void onAction(java.util.List<String> data) {
                        onDenied.run();
                    }
                }).start();
        return false;
    }

    public static boolean checkDownloadEnvironment(Object p0) { return false;
    }

    public static Menu createMenu(Object p0) {
        return DisplayUtils.createMenu(p0);
    }

    public static long currentTime() {
        return System.currentTimeMillis();
    }

    public static int dip2px(float p0) {
        return com.zaltatro.common.utils.DisplayUtils.dip2px(p0);
    }

    public static int dipToPx(float p0) {
        return com.zaltatro.common.utils.DisplayUtils.dip2px(p0);
    }

    public static String getAppId() { return null;
    }

    public static void getMid(Object p0) {
    }

    public static int getScreenHeight(Object p0) {
        return ((android.content.Context) p0).getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight() {
        return DisplayUtils.getStatusBarHeight();
    }

    public static Object getVersionCode() { return null;
    }

    public static int getVersionCode(Object p0) {
        return DisplayUtils.getVersionCode((android.content.Context) p0);
    }

    public static boolean hasNetwork(Object p0) {
        return NetworkUtils.isNetworkAvailable((android.content.Context) p0);
    }

    public static Object hashOf(Object p0) { return null;
    }

    public static void installApk(Object p0, String p1) {
    }

    public static boolean isAppInstalled(Object p0, String p1) {
        try {
            ((android.content.Context) p0).getPackageManager().getPackageInfo(p1, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isAtLeastN() {
        return android.os.Build.VERSION.SDK_INT >= 24;
    }

    public static boolean isCurrentQueue(Object p0) { return false;
    }

    public static boolean isNetworkAvailable(Object p0) {
        return NetworkUtils.isNetworkAvailable((android.content.Context) p0);
    }

    public static boolean isShortcutPermissionNeeded() { return false;
    }

    public static String join(long p0, String p1, int p2, long p3) { return null;
    }

    public static void preventDoubleClick(View p0, int p1) {
    }

    public static void showOfflineDialog(Context p0) {
    }
}
