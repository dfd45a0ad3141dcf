package com.zaltatro.common.utils;

import android.app.Application;
import android.widget.FrameLayout;

public class NetworkUtils {
    public static void addStatusBarPadding(FrameLayout p0, Object p1) {
    }

    public static void applyImmersive(Object p0) {
    }

    public static boolean checkNetwork(Object p0) { return false;
    }

    public static boolean checkNetwork(Object p0, Object p1) { return false;
    }

    public static Object dp2px(float p0) { return null;
    }

    public static String getIp() { return null;
    }

    public static Object getNetworkState(Object p0) { return null;
    }

    public static Object getNetworkType(Application p0) { return null;
    }

    public static int getScreenWidth(Object p0) { return 0;
    }

    public static boolean isConnected(Object p0) { return false;
    }

    public static boolean isNetworkAvailable(Object p0) { return false;
    }

    public static boolean isNetworkConnected(Object p0) { return false;
    }

    public static boolean isNetworkLimited(Object p0) { return false;
    }

    public static boolean isOfflineMode(Object p0) { return false;
    }

    public static boolean isOnlineMode(Object p0) { return false;
    }

    public static boolean isWifi(Object p0) { return false;
    }

    public static void notifyNetModeChanged() {
    }

    public static void refreshNetworkState() {
    }

    public static boolean runIfNetworkAvailable(Object p0, Object p1) { return false;
    }

    public static void showNetworkErrorToast(Object p0) {
    }

    public static void showNetworkUnavailable() {
    }

    public static void showNoNetworkTip() {
    }

    public static void showNoNetworkToast() {
    }

    public static void showOfflineModeDialog(Object p0) {
    }

    public static void showToast(String p0) {
    }

    public static boolean u(Object p0) { return false;
    }
}
