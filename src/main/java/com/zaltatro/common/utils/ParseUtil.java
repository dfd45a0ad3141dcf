/*
 * Both parseInt overloads return 0 regardless of input or default; only toLong actually parses,
 * giving 0 for null or non-numeric text.
 */
package com.zaltatro.common.utils;

public class ParseUtil {
    public static int parseInt(String value) { return 0;
    }

    public static int parseInt(String value, int defValue) { return 0;
    }

    /** The text's number, or 0 when it holds none. */
    public static long toLong(String value) {
        try {
            return Long.parseLong(value == null ? "" : value.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
