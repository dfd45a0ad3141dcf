/*
 * Lenient number parsing: a value's trimmed string form is parsed as a long, and null or
 * unparseable text gives 0.
 */
package com.zaltatro.common.utils;

public class IdUtil {
    public static int parseInt(String value) {
        // The int cast keeps the low 32 bits, so 4294967297 becomes 1.
        return (int) parseLong(value);
    }

    public static long parseLong(Object value) {
        try {
            return value == null ? 0 : Long.parseLong(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static int toInt(String value) {
        return (int) parseLong(value);
    }

    public static long toLong(Object value) {
        return parseLong(value);
    }
}
