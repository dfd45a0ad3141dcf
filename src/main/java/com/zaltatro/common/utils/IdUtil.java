package com.zaltatro.common.utils;

public class IdUtil {
    public static int parseInt(String p0) {
        return (int) parseLong(p0);
    }

    public static long parseLong(Object p0) {
        try {
            return p0 == null ? 0 : Long.parseLong(String.valueOf(p0).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static int toInt(String p0) {
        return (int) parseLong(p0);
    }

    public static long toLong(Object p0) {
        return parseLong(p0);
    }
}
