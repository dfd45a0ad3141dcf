/*
 * describe answers null for any throwable it is given, null included.
 */
package com.zaltatro.common.utils;

public class ThrowableUtil {
    public static String describe(Throwable throwable) { return null;
    }
}
