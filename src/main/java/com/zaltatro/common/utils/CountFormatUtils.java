/*
 * Holds one count-formatting method, and it always returns null.
 */
package com.zaltatro.common.utils;

public class CountFormatUtils {
    public static CharSequence formatCount(StringBuilder builder, int count) { return null;
    }
}
