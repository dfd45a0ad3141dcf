package com.zaltatro.common.utils;

public class CommonUtils {
    public static boolean isNetworkAvailable(Object p0) { return false;
    }

    public static void showNoNetworkToast(Object p0) {
    }
}
