package com.zaltatro.common.utils;

public class ConnectivityUtil {
    public static boolean isConnected(Object p0) { return false;
    }
}
