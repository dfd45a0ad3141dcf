package com.zaltatro.common.utils;

import com.zaltatro.common.base.INoProguard;

public class ArrayUtils {
    public static boolean allNotNull(INoProguard[] p0) {
        return isAllNonNull(p0);
    }

    public static int getRandomIndex(Object p0, int p1) { return 0;
    }

    public static boolean hasNull(INoProguard[] p0) {
        return !isAllNonNull(p0);
    }

    public static int indexOfPosition(Object p0, int p1) { return 0;
    }

    public static boolean isAllNonNull(Object[] p0) {
        if (p0 == null) {
            return false;
        }
        for (Object o : p0) {
            if (o == null) {
                return false;
            }
        }
        return true;
    }

    public static boolean isAnyNull(Object p0, Object p1) {
        return p0 == null || p1 == null;
    }

    public static boolean isAnyNull(Object p0, Object p1, Object p2) {
        return p0 == null || p1 == null || p2 == null;
    }

    public static boolean isAnyNull(Object p0, Object p1, Object p2, Object p3, Object p4) {
        return p0 == null || p1 == null || p2 == null || p3 == null || p4 == null;
    }

    public static boolean isEmpty(Object[] p0) {
        return isEmptyValue(p0);
    }

    public static int parseInt(String p0) {
        try {
            return Integer.parseInt(String.valueOf(p0).trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static int randomIndex(Object p0, int p1) { return 0;
    }

    public static int randomPosition(Object p0, int p1) { return 0;
    }

    /** null, or a collection, map, array or text without elements. */
    static boolean isEmptyValue(Object value) {
        if (value == null) {
            return true;
        }
        if (value instanceof java.util.Collection) {
            return ((java.util.Collection<?>) value).isEmpty();
        }
        if (value instanceof java.util.Map) {
            return ((java.util.Map<?, ?>) value).isEmpty();
        }
        if (value instanceof Object[]) {
            return ((Object[]) value).length == 0;
        }
        if (value instanceof CharSequence) {
            return ((CharSequence) value).length() == 0;
        }
        return false;
    }
}
