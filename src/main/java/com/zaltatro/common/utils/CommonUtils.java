/*
 * Holds a network query that always answers false and a toast entry point whose body is empty.
 */
package com.zaltatro.common.utils;

public class CommonUtils {
    public static boolean isNetworkAvailable(android.content.Context context) { return false;
    }

    public static void showNoNetworkToast(android.content.Context context) {
    }
}
