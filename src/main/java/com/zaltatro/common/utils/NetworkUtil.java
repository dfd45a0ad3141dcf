package com.zaltatro.common.utils;

public class NetworkUtil {
    public static boolean isWifiConnected(Object p0) { return false;
    }

    public static boolean isNetworkAvailable(android.content.Context p0) {
        return NetworkUtils.isNetworkAvailable(p0);
    }
}
