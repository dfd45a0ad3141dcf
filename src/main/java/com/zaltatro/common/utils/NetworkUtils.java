package com.zaltatro.common.utils;

import com.zaltatro.common.app.KGCommonApplication;
import android.app.Application;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;
import rx.functions.Action1;

public class NetworkUtils {
    public static void addStatusBarPadding(FrameLayout p0, FragmentActivity p1) {
    }

    public static void applyImmersive(FragmentActivity p0) {
    }

    public static boolean checkNetwork(Context p0) {
        android.net.ConnectivityManager cm = p0 == null ? null
                : (android.net.ConnectivityManager) p0.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean checkNetwork(Context p0, Action1 p1) {
        android.net.ConnectivityManager cm = p0 == null ? null
                : (android.net.ConnectivityManager) p0.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static int dp2px(float p0) {
        return (int) (p0 * KGCommonApplication.getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static String getIp() {
        // The first address of this device that is not a loopback one.
        try {
            for (java.net.NetworkInterface ni : java.util.Collections.list(java.net.NetworkInterface.getNetworkInterfaces())) {
                for (java.net.InetAddress address : java.util.Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof java.net.Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // no interfaces to read
        }
        return "";
    }

    public static String getNetworkState(Context p0) {
        return DisplayUtils.getNetworkType(p0);
    }

    public static String getNetworkType(Application p0) {
        return DisplayUtils.getNetworkType(p0);
    }

    public static int getScreenWidth(Context p0) {
        return p0.getResources().getDisplayMetrics().widthPixels;
    }

    public static boolean isConnected(Context p0) {
        android.net.ConnectivityManager cm = p0 == null ? null
                : (android.net.ConnectivityManager) p0.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable(Context p0) {
        android.net.ConnectivityManager cm = p0 == null ? null
                : (android.net.ConnectivityManager) p0.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkConnected(Context p0) {
        android.net.ConnectivityManager cm = p0 == null ? null
                : (android.net.ConnectivityManager) p0.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkLimited(Object p0) { return false;
    }

    public static boolean isOfflineMode(Context p0) {
        // Offline mode is the user's setting, whatever the network.
        return !com.zaltatro.common.environment.EnvironmentHelper.isOnlineMode();
    }

    public static boolean isOnline(Object p0) {
        return com.zaltatro.common.environment.EnvironmentHelper.isOnlineMode() && isNetworkAvailable((Context) p0);
    }

    public static boolean isOnlineMode(Object p0) {
        return com.zaltatro.common.environment.EnvironmentHelper.isOnlineMode();
    }

    public static boolean isWifi(Context p0) {
        android.net.ConnectivityManager cm = p0 == null ? null
                : (android.net.ConnectivityManager) p0.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == android.net.ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isWifiConnected(Context p0) {
        android.net.ConnectivityManager cm = p0 == null ? null
                : (android.net.ConnectivityManager) p0.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == android.net.ConnectivityManager.TYPE_WIFI;
    }

    public static void notifyNetModeChanged() {
    }

    public static void refreshNetworkState() {
    }

    public static boolean runIfNetworkAvailable(Context p0, Action1 p1) {
        // Runs the action when online; else tells the user and returns false.
        if (!isOnline(p0)) {
            showNoNetworkToast();
            return false;
        }
        if (p1 != null) {
            p1.call(null);
        }
        return true;
    }

    public static void showNetworkErrorToast(Object p0) {
        showNoNetworkToast();
    }

    public static void showNetworkUnavailable() {
        showNoNetworkToast();
    }

    public static void showNoNetworkTip() {
        ToastUtils.toast(KGCommonApplication.getContext(), ToastUtils.NO_NETWORK);
    }

    public static void showNoNetworkToast() {
        ToastUtils.toast(KGCommonApplication.getContext(), ToastUtils.NO_NETWORK);
    }

    public static void showOfflineModeDialog(Context p0) {
        DisplayUtils.showOfflineModeDialog(p0);
    }

    public static void showToast(String p0) {
        ToastUtils.show(KGCommonApplication.getContext(), p0);
    }

    public static boolean u(FragmentActivity p0) {
        return runIfNetworkAvailable(p0, null);
    }

    public static void updateNetworkState() {
    }
}
