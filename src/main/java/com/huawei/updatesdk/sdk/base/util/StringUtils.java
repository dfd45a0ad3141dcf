package com.huawei.updatesdk.sdk.base.util;

/**
 * The update SDK's string checks.
 */
public class StringUtils {
    /** Null, empty or only blanks. */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
