package com.zaltatro.common.utils;

import java.util.List;

public class CollectionUtil {
    public static Object getArrayItem(String[] p0, int p1) {
        return p0 != null && p1 >= 0 && p1 < p0.length ? p0[p1] : null;
    }

    public static <T> T getListItem(List<T> p0, int p1) {
        return p0 != null && p1 >= 0 && p1 < p0.size() ? p0.get(p1) : null;
    }

    public static boolean isEmpty(List p0) {
        return isEmptyValue(p0);
    }

    public static int size(List p0) {
        return p0 == null ? 0 : p0.size();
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
