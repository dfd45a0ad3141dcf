/*
 * Network checks, offline-mode gating, no-network toasts and a few display helpers. Every
 * connectivity check reads the active NetworkInfo from ConnectivityManager and treats a null
 * context, a missing service or no active network as disconnected; the Wi-Fi variants also require
 * TYPE_WIFI. Being online needs both the user's online mode from EnvironmentHelper and a connected
 * network. runIfNetworkAvailable gates an action on that and shows the NO_NETWORK toast otherwise.
 * The toasts and dp2px go through the application context from KGCommonApplication.
 */
package com.zaltatro.common.utils;

import com.zaltatro.common.app.KGCommonApplication;
import android.app.Application;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;
import rx.functions.Action1;

public class NetworkUtils {
    /**
     * addStatusBarPadding and applyImmersive have empty bodies and leave the container and the
     * activity unchanged.
     */
    public static void addStatusBarPadding(FrameLayout container, FragmentActivity activity) {
    }

    public static void applyImmersive(FragmentActivity activity) {
    }

    public static boolean checkNetwork(Context context) {
        // A null context short-circuits before getSystemService, and a null service or no active
        // network falls through to false. isConnected is tested rather than the mere presence of
        // info, so a network that is still connecting counts as down.
        android.net.ConnectivityManager cm = context == null ? null
                : (android.net.ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** With the network there, runs the action; false (the action not run) without it. */
    public static boolean checkNetwork(Context context, Action1 action) {
        // The action receives null as its argument and runs synchronously on the caller's thread
        // before the result is returned.
        boolean connected = checkNetwork(context);
        if (connected && action != null) {
            action.call(null);
        }
        return connected;
    }

    public static int dp2px(float dpValue) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10dp at density 2.75 gives
        // 27.5 + 0.5 = 28px instead of 27.
        return (int) (dpValue * KGCommonApplication.getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static String getIp() {
        // The first address of this device that is not a loopback one.
        try {
            // Interfaces and their addresses are walked in the order the platform lists them, so
            // with several interfaces up, that order decides which address wins; only IPv4
            // addresses qualify.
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
        // Returns an empty string, not null, when no address qualifies or the interfaces can't be
        // listed; a null from getNetworkInterfaces makes Collections.list throw, and that is
        // caught above.
        return "";
    }

    public static String getNetworkState(Context context) {
        // Both the Context and the Application overloads defer to DisplayUtils.getNetworkType for
        // the type text.
        return DisplayUtils.getNetworkType(context);
    }

    public static String getNetworkType(Application application) {
        return DisplayUtils.getNetworkType(application);
    }

    public static int getScreenWidth(Context context) {
        // Needs a non-null context. The width is for the current orientation, so it changes on
        // rotation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * isConnected, isNetworkAvailable and isNetworkConnected repeat checkNetwork's test line for
     * line, so a change to what counts as connected must be made in all four.
     */
    public static boolean isConnected(Context context) {
        android.net.ConnectivityManager cm = context == null ? null
                : (android.net.ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable(Context context) {
        android.net.ConnectivityManager cm = context == null ? null
                : (android.net.ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkConnected(Context context) {
        android.net.ConnectivityManager cm = context == null ? null
                : (android.net.ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Always false, whatever object is passed.
     */
    public static boolean isNetworkLimited(Object context) { return false;
    }

    public static boolean isOfflineMode(Context context) {
        // Offline mode is the user's setting, whatever the network.
        return !com.zaltatro.common.environment.EnvironmentHelper.isOnlineMode();
    }

    public static boolean isOnline(Context context) {
        // The mode is checked first, so in offline mode the connectivity service is never queried.
        return com.zaltatro.common.environment.EnvironmentHelper.isOnlineMode() && isNetworkAvailable(context);
    }

    public static boolean isOnlineMode(Context context) {
        return com.zaltatro.common.environment.EnvironmentHelper.isOnlineMode();
    }

    /**
     * isWifi and isWifiConnected are identical. A connected mobile or Ethernet network gives
     * false; only an active Wi-Fi connection counts.
     */
    public static boolean isWifi(Context context) {
        android.net.ConnectivityManager cm = context == null ? null
                : (android.net.ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == android.net.ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isWifiConnected(Context context) {
        android.net.ConnectivityManager cm = context == null ? null
                : (android.net.ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == android.net.ConnectivityManager.TYPE_WIFI;
    }

    /**
     * notifyNetModeChanged, refreshNetworkState and updateNetworkState have empty bodies; no
     * network state is cached here to refresh.
     */
    public static void notifyNetModeChanged() {
    }

    public static void refreshNetworkState() {
    }

    public static boolean runIfNetworkAvailable(Context context, Action1 action) {
        // Runs the action when online; else tells the user and returns false.
        if (!isOnline(context)) {
            // The same toast shows for either cause, user offline mode or no connection, and the
            // action is not run.
            showNoNetworkToast();
            return false;
        }
        if (action != null) {
            // As in checkNetwork, the action is called with null on the caller's thread.
            action.call(null);
        }
        return true;
    }

    /**
     * The activity argument is ignored; the toast goes through the application context.
     */
    public static void showNetworkErrorToast(android.app.Activity activity) {
        showNoNetworkToast();
    }

    public static void showNetworkUnavailable() {
        showNoNetworkToast();
    }

    /**
     * showNoNetworkTip and showNoNetworkToast show the same NO_NETWORK toast.
     */
    public static void showNoNetworkTip() {
        ToastUtils.toast(KGCommonApplication.getContext(), ToastUtils.NO_NETWORK);
    }

    public static void showNoNetworkToast() {
        ToastUtils.toast(KGCommonApplication.getContext(), ToastUtils.NO_NETWORK);
    }

    public static void showOfflineModeDialog(Context context) {
        // Uses the passed context, unlike the toasts here, which use the application's.
        DisplayUtils.showOfflineModeDialog(context);
    }

    public static void showToast(String msg) {
        ToastUtils.show(KGCommonApplication.getContext(), msg);
    }

    public static void updateNetworkState() {
    }
}
