package com.zaltatro.common.utils;

public class SafeArrays {
    /** The array's length, 0 for null. */
    public static int size(Object[] array) {
        return array == null ? 0 : array.length;
    }
}
