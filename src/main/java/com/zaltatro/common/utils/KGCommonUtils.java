/*
 * Activity and network checks; network state comes from NetworkUtils, and the two toast methods
 * have empty bodies.
 */
package com.zaltatro.common.utils;

import android.support.v4.app.FragmentActivity;

public class KGCommonUtils {
    public static boolean canJump(FragmentActivity activity) {
        // Only a live, non-finishing activity allows a jump; null gives false.
        return activity != null && !activity.isFinishing();
    }

    public static boolean isNetworkAvailable(android.content.Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }

    public static boolean isOfflineMode(android.content.Context context) {
        return NetworkUtils.isOfflineMode(context);
    }

    public static void showNoNetworkToast() {
    }

    public static void showToast(String msg) {
    }
}
