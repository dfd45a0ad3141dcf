/*
 * parseInt ignores both arguments and returns 0 for every input, default included.
 */
package com.zaltatro.common.utils;

public class NumberParseUtil {
    public static int parseInt(String value, int defValue) { return 0;
    }
}
