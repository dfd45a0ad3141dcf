package com.zaltatro.common.utils;

public class ArrayUtil {
    /** The array's element at index; def when the array is null or the index falls outside it. */
    public static <T> T getOrDefault(T[] array, int index, T def) {
        return array != null && index >= 0 && index < array.length ? array[index] : def;
    }
}
