/*
 * Device and environment queries for callers: dp-to-pixel conversion, device brand and model,
 * trimmed stack traces, storage state, plus device identifiers and version lookups handed on to
 * DisplayUtils. Some conversions pass through to DisplayUtils, and others compute from display
 * density, either from a given Context or from the application context. The network check goes to
 * NetworkUtils. The channel, operator and network-type queries answer 0, and the dialog and tip
 * methods have empty bodies.
 */
package com.zaltatro.common.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Pair;

public class DeviceInfoUtil {
    public static int dip2px(float dpValue) {
        return com.zaltatro.common.utils.DisplayUtils.dip2px(dpValue);
    }

    public static int dipToPixel(android.content.Context context, float dpValue) {
        // Adding 0.5 before truncating rounds positive results to the nearest pixel: 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dipToPx(float dpValue) {
        return com.zaltatro.common.utils.DisplayUtils.dip2px(dpValue);
    }

    public static float dp2px(float dpValue) {
        // Not rounded, so 10 dp at density 2.75 gives 27.5; this uses the application context, not
        // one passed in.
        return dpValue * com.zaltatro.common.app.KGCommonApplication.getContext().getResources().getDisplayMetrics().density;
    }

    public static int dpToPx(float dpValue) {
        return com.zaltatro.common.utils.DisplayUtils.dip2px(dpValue);
    }

    public static long getChannel(Context context) { return 0;
    }

    public static int getCurrentTimeMillis() { return 0;
    }

    public static Object getDeviceId(Context context) {
        return DisplayUtils.getDeviceId(context);
    }

    public static String getMid(Context context) {
        return DisplayUtils.getMid(context);
    }

    public static long getNetworkType(Context context) { return 0;
    }

    public static long getOperator() { return 0;
    }

    public static Object getPhoneBrand() {
        // The raw Build.BRAND value, typed as an Object; getSysModel does the same with
        // Build.MODEL.
        return android.os.Build.BRAND;
    }

    public static long getPlatform(Context context) {
        return DisplayUtils.getPlatform();
    }

    public static String getStackTrace(Throwable tr, int maxLines) {
        // The first maxLines lines of the trace.
        if (tr == null) {
            return "";
        }
        // split drops trailing empty strings, so a trace ending in a newline gives no blank last
        // line.
        String[] lines = android.util.Log.getStackTraceString(tr).split("\n");
        // maxLines below 0 counts as 0 and gives "", and a value above the line count keeps the
        // whole trace; with 3, you get the exception line and its first two frames.
        return android.text.TextUtils.join("\n", java.util.Arrays.copyOf(lines, Math.min(lines.length, Math.max(0, maxLines))));
    }

    public static Object getSysModel() {
        return android.os.Build.MODEL;
    }

    public static int getVersionCode(Context context) {
        return DisplayUtils.getVersionCode(context);
    }

    public static boolean isNetworkAvailable(android.content.Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }

    public static boolean isSDCardAvailable() {
        // Only MEDIA_MOUNTED counts, so storage mounted read-only is reported as unavailable.
        return android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState());
    }

    public static boolean isTrafficTipNeeded(Activity activity) { return false;
    }

    public static void showNetworkError(com.zaltatro.common.base.AbsFrameworkActivity activity) {
    }

    public static void showOfflineModeDialog(Activity activity, Object title, Object message, Pair options, com.zaltatro.common.base.DialogHelper.OptionListener listener) {
    }

    public static void showOfflineTip(Context context) {
    }

    public static void showTrafficDialog(Activity activity, Pair options, int type, com.zaltatro.common.base.DialogHelper.OptionListener listener) {
    }
}
