package com.zaltatro.common.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Pair;

public class DeviceInfoUtil {
    public static int dip2px(float p0) {
        return com.zaltatro.common.utils.DisplayUtils.dip2px(p0);
    }

    public static int dipToPixel(Object p0, float p1) {
        return (int) (p1 * ((android.content.Context) p0).getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dipToPx(float p0) {
        return com.zaltatro.common.utils.DisplayUtils.dip2px(p0);
    }

    public static float dp2px(float p0) {
        return p0 * com.zaltatro.common.app.KGCommonApplication.getContext().getResources().getDisplayMetrics().density;
    }

    public static int dpToPx(float p0) {
        return com.zaltatro.common.utils.DisplayUtils.dip2px(p0);
    }

    public static long getChannel(Object p0) { return 0;
    }

    public static int getCurrentTimeMillis() { return 0;
    }

    public static Object getDeviceId(Object p0) {
        return DisplayUtils.getDeviceId(p0);
    }

    public static String getMid(Object p0) {
        return DisplayUtils.getMid(p0);
    }

    public static long getNetworkType(Object p0) { return 0;
    }

    public static long getOperator() { return 0;
    }

    public static Object getPhoneBrand() {
        return android.os.Build.BRAND;
    }

    public static long getPlatform(Object p0) {
        return DisplayUtils.getPlatform();
    }

    public static String getStackTrace(Throwable p0, int p1) {
        // The first p1 lines of the trace.
        if (p0 == null) {
            return "";
        }
        String[] lines = android.util.Log.getStackTraceString(p0).split("\n");
        return android.text.TextUtils.join("\n", java.util.Arrays.copyOf(lines, Math.min(lines.length, Math.max(0, p1))));
    }

    public static Object getSysModel() {
        return android.os.Build.MODEL;
    }

    public static int getVersionCode(Object p0) {
        return DisplayUtils.getVersionCode((Context) p0);
    }

    public static boolean isNetworkAvailable(Object p0) {
        return NetworkUtils.isNetworkAvailable((android.content.Context) p0);
    }

    public static boolean isSDCardAvailable() {
        return android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState());
    }

    public static boolean isTrafficTipNeeded(Activity p0) { return false;
    }

    public static void showNetworkError(Object p0) {
    }

    public static void showOfflineModeDialog(Activity p0, Object p1, Object p2, Pair p3, com.zaltatro.common.base.DialogHelper.OptionListener p4) {
    }

    public static void showOfflineTip(Context p0) {
    }

    public static void showTrafficDialog(Activity p0, Pair p1, int p2, com.zaltatro.common.base.DialogHelper.OptionListener p3) {
    }
}
