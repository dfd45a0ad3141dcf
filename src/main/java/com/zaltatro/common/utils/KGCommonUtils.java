package com.zaltatro.common.utils;

import android.support.v4.app.FragmentActivity;

public class KGCommonUtils {
    public static boolean canJump(FragmentActivity p0) {
        return p0 != null && !p0.isFinishing();
    }

    public static boolean isNetworkAvailable(Object p0) {
        return NetworkUtils.isNetworkAvailable((android.content.Context) p0);
    }

    public static boolean isOfflineMode(Object p0) {
        return NetworkUtils.isOfflineMode((android.content.Context) p0);
    }

    public static void showNoNetworkToast() {
    }

    public static void showToast(String p0) {
    }
}
