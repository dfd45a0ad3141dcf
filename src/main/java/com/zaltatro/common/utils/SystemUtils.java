/*
 * Device and app helpers: a record-audio permission check that asks the user when needed, size,
 * status-bar, app-id and version lookups delegated to DisplayUtils, network checks delegated to
 * NetworkUtils, direct package and SDK queries, and a joiner for signing text.
 */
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
        // When the permission is already held this returns true at once and neither runnable runs,
        // so the caller must act on the true result itself.
        if (com.zaltatro.common.permission.KGPermission.hasPermissions(context, record)) {
            return true;
        }
        // Otherwise this starts a runtime request and returns before the user answers; the
        // runnables are invoked later from the permission callbacks.
        com.zaltatro.common.permission.KGPermission.with(context).runtime().permission(record)
                .onGranted(new com.zaltatro.common.permission.Action<java.util.List<String>>() {
                    @Override
                    public void onAction(java.util.List<String> data) {
                        // onGranted and onDenied are run without a null check, so both must be
                        // non-null.
                        onGranted.run();
                    }
                })
                .onDenied(new com.zaltatro.common.permission.Action<java.util.List<String>>() {
                    @Override
                    public void onAction(java.util.List<String> data) {
                        onDenied.run();
                    }
                }).start();
        // False here means the answer is pending, not that permission was denied; the outcome
        // arrives through the runnables.
        return false;
    }

    public static boolean checkDownloadEnvironment(com.zaltatro.common.base.AbsFrameworkActivity activity) { return false;
    }

    public static Menu createMenu(Context context) {
        return DisplayUtils.createMenu(context);
    }

    /**
     * Wall-clock milliseconds since the epoch, which move if the device clock is changed.
     */
    public static long currentTime() {
        return System.currentTimeMillis();
    }

    public static int dip2px(float dpValue) {
        return com.zaltatro.common.utils.DisplayUtils.dip2px(dpValue);
    }

    public static int dipToPx(float dpValue) {
        return com.zaltatro.common.utils.DisplayUtils.dip2px(dpValue);
    }

    public static String getAppId() {
        return String.valueOf(DisplayUtils.getAppId());
    }

    /**
     * The context argument is cast to Context, so an object of another type throws
     * ClassCastException.
     */
    public static String getMid(Object context) {
        return DisplayUtils.getMid((android.content.Context) context);
    }

    /**
     * The height in pixels, read from the context's display metrics.
     */
    public static int getScreenHeight(android.content.Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight() {
        return DisplayUtils.getStatusBarHeight();
    }

    /**
     * This no-argument form returns null; the overload that takes a context gives the int version
     * code.
     */
    public static Object getVersionCode() { return null;
    }

    public static int getVersionCode(android.content.Context context) {
        return DisplayUtils.getVersionCode(context);
    }

    public static boolean hasNetwork(android.content.Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }

    public static Object hashOf(Object songs) { return null;
    }

    public static void installApk(android.app.Activity activity, String path) {
    }

    /**
     * getPackageInfo throws when the package is absent, and any exception is read as not
     * installed.
     */
    public static boolean isAppInstalled(android.content.Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isAtLeastN() {
        // VERSION_CODES.N is API level 24.
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N;
    }

    public static boolean isCurrentQueue(Object hash) { return false;
    }

    public static boolean isNetworkAvailable(android.content.Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }

    public static boolean isShortcutPermissionNeeded() { return false;
    }

    /** A request's signing text: the app id, its key, the client version and the time, one after the other. */
    public static String join(long appId, String appKey, int clientVersion, long clientTime) {
        // Concatenated with no separators: appId 1005, appKey k, version 9000 and time 1700 give
        // 1005k90001700, so the fields' borders can't be recovered from the text.
        return String.valueOf(appId) + appKey + clientVersion + clientTime;
    }

    public static void preventDoubleClick(View view, int duration) {
    }

    public static void showOfflineDialog(Context context) {
    }
}
