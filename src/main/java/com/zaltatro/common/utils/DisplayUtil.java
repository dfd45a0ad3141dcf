package com.zaltatro.common.utils;

import com.zaltatro.common.app.KGCommonApplication;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import java.util.ArrayList;

public class DisplayUtil {
    public static boolean canClick(int p0) {
        return DisplayUtil.allowClick(p0);
    }

    public static boolean canShowTips(Context p0) { return false;
    }

    public static boolean checkClickInterval(int p0) {
        return DisplayUtil.allowClick(p0);
    }

    public static Drawable createRoundRectDrawable(int p0, int p1) {
        // A solid shape of the colour with corners of the given radius.
        android.graphics.drawable.GradientDrawable drawable = new android.graphics.drawable.GradientDrawable();
        drawable.setColor(p0);
        drawable.setCornerRadius(p1);
        return drawable;
    }

    public static int dip2px(Context p0, float p1) {
        return (int) (p1 * p0.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dipToPixel(Context p0, float p1) {
        return (int) (p1 * p0.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dipToPx(Context p0, float p1) {
        return (int) (p1 * p0.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context p0, float p1) {
        return (int) (p1 * p0.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context p0, float p1) {
        return (int) (p1 * p0.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The app's id with the servers (from the server-sent configuration). */
    public static int getAppId() {
        return DisplayUtils.getAppId();
    }

    public static boolean getAppVersion(Object p0) { return false;
    }

    public static String getDeviceModel() {
        return android.os.Build.MODEL;
    }

    public static int getDisplayHeight(Context p0) {
        return p0.getResources().getDisplayMetrics().heightPixels;
    }

    public static Object getDisplayInfo(Context p0) { return null;
    }

    public static int getDisplayWidth(Context p0) {
        return p0.getResources().getDisplayMetrics().widthPixels;
    }

    public static String getImei(Object p0) { return null;
    }

    public static int getNavigationBarHeight(Object p0) {
        android.content.res.Resources res = ((Context) p0).getResources();
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static int[] getNotchSize(Object p0) { return null;
    }

    public static boolean getOsVersion() { return false;
    }

    public static int getScreenHeight(Context p0) {
        return p0.getResources().getDisplayMetrics().heightPixels;
    }

    public static int[] getScreenSize(Object p0) {
        return new int[]{KGCommonApplication.getContext().getResources().getDisplayMetrics().widthPixels, KGCommonApplication.getContext().getResources().getDisplayMetrics().heightPixels};
    }

    public static int getScreenWidth(Context p0) {
        return p0.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getStatusBarHeight(FragmentActivity p0) {
        int id = p0.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? p0.getResources().getDimensionPixelSize(id) : 0;
    }

    public static boolean getVersionCode(Object p0) { return false;
    }

    public static boolean getVersionName(Object p0) { return false;
    }

    public static boolean hasNotch(Object p0) { return false;
    }

    public static void hideSoftInput(Context p0, Object p1) {
    }

    public static boolean isAvailable(Context p0) {
        return isSdCardAvailable(p0);
    }

    public static boolean isCameraAvailable(Object p0) {
        return ((Context) p0).getPackageManager().hasSystemFeature(android.content.pm.PackageManager.FEATURE_CAMERA_ANY);
    }

    public static boolean isClickAllowed(long p0) {
        return DisplayUtil.allowClick(p0);
    }

    public static boolean isClickEnabled(long p0) {
        return DisplayUtil.allowClick(p0);
    }

    public static boolean isClickIntervalPassed(long p0) {
        return DisplayUtil.allowClick(p0);
    }

    public static boolean isFastClick() {
        return !DisplayUtil.allowClick(500);
    }

    /** True when p0 ms passed since the last allowed click (the click is taken), as its caller reads it. */
    public static boolean isFastClick(long p0) {
        return DisplayUtil.allowClick(p0);
    }

    public static boolean isNetworkAvailable(Context p0) {
        return NetworkUtils.isNetworkConnected(p0);
    }

    public static boolean isNetworkConnected(Context p0) {
        return NetworkUtils.isNetworkConnected(p0);
    }

    public static boolean isNotEmpty(ArrayList p0) {
        return !isEmptyValue(p0);
    }

    public static boolean isPad(Object p0) {
        return isTablet((Context) p0);
    }

    public static boolean isSdCardAvailable(Object p0) {
        return android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState());
    }

    public static boolean isStorageAvailable(Context p0) {
        return isSdCardAvailable(p0);
    }

    public static boolean isTablet(Context p0) {
        return p0.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static boolean isWifi(Context p0) {
        return NetworkUtils.isWifi(p0);
    }

    public static boolean isWifiConnected(Activity p0) {
        return NetworkUtils.isWifi(p0);
    }

    public static boolean shouldReportExposure() { return false;
    }

    public static void showSoftInput(FragmentActivity p0, Object p1) {
    }

    public static int sp2px(Context p0, float p1) {
        return (int) (p1 * p0.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static boolean supportsQuickLogin(Object p0) { return false;
    }

    /** null, or a collection, map, array or text without elements. */
    static boolean isEmptyValue(Object value) {
        if (value == null) {
            return true;
        }
        if (value instanceof java.util.Collection) {
            return ((java.util.Collection<?>) value).isEmpty();
        }
        if (value instanceof java.util.Map) {
            return ((java.util.Map<?, ?>) value).isEmpty();
        }
        if (value instanceof Object[]) {
            return ((Object[]) value).length == 0;
        }
        if (value instanceof CharSequence) {
            return ((CharSequence) value).length() == 0;
        }
        return false;
    }

    private static long sLastClickTime;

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
