/*
 * Small page helpers: dp-to-pixel conversion and screen width, both read from the context's
 * display metrics, plus click throttling passed on to DisplayUtil and network checks passed on to
 * NetworkUtils.
 */
package com.zaltatro.common.utils;

import android.app.Activity;
import android.content.Context;
import java.util.ArrayList;

public class ScreenUtils2 {
    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28.0, so 28 px.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dipToPx(Context context, float dpValue) {
        return dip2px(context, dpValue);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static boolean isClickAllowed(long interval) {
        return DisplayUtil.allowClick(interval);
    }

    public static boolean isFastClick() {
        // A click counts as fast when DisplayUtil.allowClick refuses it for a 500 ms interval, so
        // this is the negation of that call.
        return !DisplayUtil.allowClick(500);
    }

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }

    public static boolean isNotEmpty(ArrayList list) {
        return list != null && !list.isEmpty();
    }

    public static boolean isWifiConnected(Activity activity) {
        return NetworkUtils.isWifiConnected(activity);
    }
}
