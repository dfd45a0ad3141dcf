/*
 * isWifiConnected always answers false, while isNetworkAvailable defers to NetworkUtils'
 * connected-network test.
 */
package com.zaltatro.common.utils;

public class NetworkUtil {
    public static boolean isWifiConnected(android.content.Context context) { return false;
    }

    public static boolean isNetworkAvailable(android.content.Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }
}
