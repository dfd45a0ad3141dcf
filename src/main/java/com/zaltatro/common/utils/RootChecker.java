/*
 * isRooted returns false on every call, whatever the device.
 */
package com.zaltatro.common.utils;

public class RootChecker {
    public static boolean isRooted() { return false;
    }
}
