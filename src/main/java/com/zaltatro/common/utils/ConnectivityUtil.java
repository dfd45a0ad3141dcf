/*
 * Holds one connectivity query, and it always answers false.
 */
package com.zaltatro.common.utils;

public class ConnectivityUtil {
    public static boolean isConnected(android.content.Context context) { return false;
    }
}
