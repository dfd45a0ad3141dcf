package com.zaltatro.common.utils;

public class NetworkUtil {
    public static boolean isWifiConnected(Object p0) { return false;
    }
}
