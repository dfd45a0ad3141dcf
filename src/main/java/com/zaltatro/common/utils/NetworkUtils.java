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

    public static String getIp() { return null;
    }

    public static Object getNetworkState(Context p0) { return null;
    }

    public static Object getNetworkType(Application p0) { return null;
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

    public static boolean isOfflineMode(Context p0) { return false;
    }

    public static boolean isOnline(Object p0) { return false;
    }

    public static boolean isOnlineMode(Object p0) { return false;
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

    public static boolean runIfNetworkAvailable(Context p0, Action1 p1) { return false;
    }

    public static void showNetworkErrorToast(Object p0) {
    }

    public static void showNetworkUnavailable() {
    }

    public static void showNoNetworkTip() {
        ToastUtils.toast(KGCommonApplication.getContext(), ToastUtils.NO_NETWORK);
    }

    public static void showNoNetworkToast() {
        ToastUtils.toast(KGCommonApplication.getContext(), ToastUtils.NO_NETWORK);
    }

    public static void showOfflineModeDialog(Context p0) {
        ToastUtils.toast(p0, ToastUtils.NO_NETWORK);
    }

    public static void showToast(String p0) {
    }

    public static boolean u(FragmentActivity p0) { return false;
    }

    public static void updateNetworkState() {
    }
}
