package com.zaltatro.common.utils;

import android.app.Activity;
import android.content.Context;
import java.util.ArrayList;

public class ScreenUtils2 {
    public static int dip2px(Context p0, float p1) {
        return (int) (p1 * p0.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dipToPx(Object p0, float p1) {
        return dip2px((Context) p0, p1);
    }

    public static int getScreenWidth(Object p0) {
        return ((Context) p0).getResources().getDisplayMetrics().widthPixels;
    }

    public static boolean isClickAllowed(long p0) {
        return DisplayUtil.allowClick(p0);
    }

    public static boolean isFastClick() {
        return !DisplayUtil.allowClick(500);
    }

    public static boolean isNetworkAvailable(Context p0) {
        return NetworkUtils.isNetworkAvailable(p0);
    }

    public static boolean isNotEmpty(ArrayList p0) {
        return p0 != null && !p0.isEmpty();
    }

    public static boolean isWifiConnected(Activity p0) {
        return NetworkUtils.isWifiConnected(p0);
    }
}
