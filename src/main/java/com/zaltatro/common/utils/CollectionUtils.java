/*
 * Answers emptiness and size questions for lists, counting null as empty with size 0. isEmptyValue
 * extends the emptiness test to maps, object arrays and text.
 */
package com.zaltatro.common.utils;

import java.util.List;

public class CollectionUtils {
    public static boolean isEmpty(List list) {
        return isEmptyValue(list);
    }

    public static int size(List list) {
        return list == null ? 0 : list.size();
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
        // Only arrays of objects are checked here; an int[] or other primitive array is not an
        // Object[] and falls through to false, even when it is empty.
        if (value instanceof Object[]) {
            return ((Object[]) value).length == 0;
        }
        if (value instanceof CharSequence) {
            return ((CharSequence) value).length() == 0;
        }
        // Any other value, a Number for example, counts as not empty.
        return false;
    }
}
