package com.zaltatro.common.utils;

import com.zaltatro.common.app.KGCommonApplication;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import java.util.ArrayList;

public class DisplayUtil {
    public static boolean canClick(int interval) {
        return DisplayUtil.allowClick(interval);
    }

    public static boolean canShowTips(Context context) { return false;
    }

    public static boolean checkClickInterval(int interval) {
        return DisplayUtil.allowClick(interval);
    }

    public static Drawable createRoundRectDrawable(int color, int radius) {
        // A solid shape of the colour with corners of the given radius.
        android.graphics.drawable.GradientDrawable drawable = new android.graphics.drawable.GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    public static int dip2px(Context context, float dipValue) {
        return (int) (dipValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dipToPixel(Context context, float dipValue) {
        return (int) (dipValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dipToPx(Context context, float dipValue) {
        return (int) (dipValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dipValue) {
        return (int) (dipValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, float dipValue) {
        return (int) (dipValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The app's id with the servers (from the server-sent configuration). */
    public static int getAppId() {
        return DisplayUtils.getAppId();
    }

    public static boolean getAppVersion(Context context) { return false;
    }

    public static String getDeviceModel() {
        return android.os.Build.MODEL;
    }

    public static int getDisplayHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static Object getDisplayInfo(Context context) { return null;
    }

    public static int getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static String getImei(Context context) { return null;
    }

    public static int getNavigationBarHeight(Context context) {
        android.content.res.Resources res = context.getResources();
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static int[] getNotchSize(Object activity) { return null;
    }

    public static boolean getOsVersion() { return false;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int[] getScreenSize(Object context) {
        return new int[]{KGCommonApplication.getContext().getResources().getDisplayMetrics().widthPixels, KGCommonApplication.getContext().getResources().getDisplayMetrics().heightPixels};
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getStatusBarHeight(FragmentActivity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    public static boolean getVersionCode(Context context) { return false;
    }

    public static boolean getVersionName(Context context) { return false;
    }

    public static boolean hasNotch(Object context) { return false;
    }

    public static void hideSoftInput(Context context, android.view.View view) {
    }

    public static boolean isAvailable(Context context) {
        return isSdCardAvailable(context);
    }

    public static boolean isCameraAvailable(Context context) {
        return context.getPackageManager().hasSystemFeature(android.content.pm.PackageManager.FEATURE_CAMERA_ANY);
    }

    public static boolean isClickAllowed(long interval) {
        return DisplayUtil.allowClick(interval);
    }

    public static boolean isClickEnabled(long interval) {
        return DisplayUtil.allowClick(interval);
    }

    public static boolean isClickIntervalPassed(long interval) {
        return DisplayUtil.allowClick(interval);
    }

    public static boolean isFastClick() {
        return !DisplayUtil.allowClick(500);
    }

    /** True when interval ms passed since the last allowed click (the click is taken), as its caller reads it. */
    public static boolean isFastClick(long interval) {
        return DisplayUtil.allowClick(interval);
    }

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtils.isNetworkConnected(context);
    }

    public static boolean isNetworkConnected(Context context) {
        return NetworkUtils.isNetworkConnected(context);
    }

    public static boolean isNotEmpty(ArrayList list) {
        return !CollectionUtils.isEmptyValue(list);
    }

    public static boolean isPad(Context context) {
        return isTablet(context);
    }

    public static boolean isSdCardAvailable(Object context) {
        return android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState());
    }

    public static boolean isStorageAvailable(Context context) {
        return isSdCardAvailable(context);
    }

    public static boolean isTablet(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static boolean isWifi(Context context) {
        return NetworkUtils.isWifi(context);
    }

    public static boolean isWifiConnected(Activity activity) {
        return NetworkUtils.isWifi(activity);
    }

    public static boolean shouldReportExposure() { return false;
    }

    public static void showSoftInput(FragmentActivity activity, android.view.View view) {
    }

    public static int sp2px(Context context, float spValue) {
        return (int) (spValue * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static boolean supportsQuickLogin(Context context) { return false;
    }

    private static long sLastClickTime;

    /** True while the click that a guard let through is being handled (within 50 ms, less than a second tap takes). */
    public static synchronized boolean isClickBeingHandled() {
        long since = android.os.SystemClock.elapsedRealtime() - sLastClickTime;
        return since >= 0 && since < 50;
    }

    /** True when at least intervalMs passed since the last allowed click. */
    static synchronized boolean allowClick(long intervalMs) {
        long now = android.os.SystemClock.elapsedRealtime();
        if (now - sLastClickTime < intervalMs) {
            return false;
        }
        sLastClickTime = now;
        return true;
    }
}
