package com.zaltatro.common.network.check;

import android.content.Context;
import android.widget.Toast;

import com.zaltatro.common.R;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.utils.NetworkUtils;

/**
 * Tells whether the app may go online now (a network is connected and the user has not chosen
 * offline mode), and tells the user why not; the number a tip takes says which page asked.
 */
public class NetworkChecker {

    /** A network is connected. */
    public static boolean isAvailable() {
        return NetworkUtils.isNetworkAvailable(context());
    }

    /** The user lets the app go online (offline mode is off). */
    public static boolean isAllowed() {
        return !NetworkUtils.isOfflineMode(context());
    }

    /** Connected and allowed. */
    public static boolean isNetworkReady() {
        return isAvailable() && isAllowed();
    }

    public static boolean isNetworkAvailable() {
        return isAvailable();
    }

    public static boolean isConnected() {
        return isAvailable();
    }

    public static boolean isNetworkAllowed() {
        return isAllowed();
    }

    public static boolean isOnlineMode() {
        return isAllowed();
    }

    public static boolean isOnlineAllowed() {
        return isAllowed();
    }

    public static boolean isRegionAllowed() {
        return isAllowed();
    }

    public static boolean isOnline() {
        return isNetworkReady();
    }

    public static boolean isNetworkOk() {
        return isNetworkReady();
    }

    /** Tells the user why the app can't go online: offline mode, or no network. */
    public static void showTip(int source) {
        if (!isAllowed()) {
            showOfflineTip(source);
        } else {
            showUnavailable(source);
        }
    }

    public static void showNetworkTip(int source) {
        showTip(source);
    }

    public static void showNetworkError(int source) {
        showTip(source);
    }

    public static void notifyUnavailable(int source) {
        showUnavailable(source);
    }

    public static void showUnavailable(int source) {
        toast(R.string.kg_no_available_network);
    }

    public static void showUnavailableTip(int source) {
        showUnavailable(source);
    }

    public static void showNoNetworkTip(int source) {
        showUnavailable(source);
    }

    public static void showOfflineTip(int source) {
        toast(R.string.offline_mode_tip);
    }

    public static void showBlockedTip(int source) {
        showOfflineTip(source);
    }

    public static void showNetworkBlockedTip(int source) {
        showOfflineTip(source);
    }

    public static void showNotAllowedTip(int source) {
        showOfflineTip(source);
    }

    private static Context context() {
        return KGCommonApplication.getContext();
    }

    private static void toast(int resId) {
        Context context = context();
        if (context != null) {
            Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
        }
    }
}
