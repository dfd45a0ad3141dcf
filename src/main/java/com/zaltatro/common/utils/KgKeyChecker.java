/*
 * Both checks answer fixed values: isNormal is always false and readSoInfo is always null.
 */
package com.zaltatro.common.utils;

public class KgKeyChecker {
    public static boolean isNormal() { return false;
    }

    public static String readSoInfo() { return null;
    }
}
