package com.zaltatro.common.utils;

import java.util.List;

public class CollectionUtils {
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
