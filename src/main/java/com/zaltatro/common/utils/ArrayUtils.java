/*
 * Null checks over arrays and argument lists, and a text-to-int parse that returns 0 instead of
 * throwing; the index and position helpers return 0 for any input.
 */
package com.zaltatro.common.utils;

import com.zaltatro.common.base.INoProguard;

public class ArrayUtils {
    public static boolean allNotNull(INoProguard[] objects) {
        return isAllNonNull(objects);
    }

    public static int getRandomIndex(int total, int lastIndex) { return 0;
    }

    public static boolean hasNull(INoProguard[] objects) {
        return !isAllNonNull(objects);
    }

    public static int indexOfPosition(int total, int lastPosition) { return 0;
    }

    /**
     * A null array gives false, so hasNull(null) is true; an empty array gives true.
     */
    public static boolean isAllNonNull(Object[] objects) {
        if (objects == null) {
            return false;
        }
        for (Object o : objects) {
            if (o == null) {
                return false;
            }
        }
        return true;
    }

    public static boolean isAnyNull(Object a, Object b) {
        return a == null || b == null;
    }

    public static boolean isAnyNull(Object a, Object b, Object c) {
        return a == null || b == null || c == null;
    }

    public static boolean isAnyNull(Object a, Object b, Object c, Object d, Object e) {
        return a == null || b == null || c == null || d == null || e == null;
    }

    public static boolean isEmpty(Object[] array) {
        return CollectionUtils.isEmptyValue(array);
    }

    /**
     * String.valueOf turns null into "null", which fails to parse, so null, non-numeric or
     * out-of-range text all give 0; " 42 " gives 42 after trimming.
     */
    public static int parseInt(String text) {
        try {
            return Integer.parseInt(String.valueOf(text).trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static int randomIndex(Object data, int size) { return 0;
    }

    public static int randomPosition(Object data, int size) { return 0;
    }
}
