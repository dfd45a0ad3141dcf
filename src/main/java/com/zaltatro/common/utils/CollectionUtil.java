/*
 * Null-tolerant access to lists and arrays: reads outside the bounds give null, and null counts as
 * empty or size 0.
 */
package com.zaltatro.common.utils;

import java.util.List;

public class CollectionUtil {
    public static Object getArrayItem(String[] array, int index) {
        // A null array or an index outside 0 to length-1 gives null instead of throwing.
        return array != null && index >= 0 && index < array.length ? array[index] : null;
    }

    public static <T> T getListItem(List<T> list, int i) {
        // The same bounds rule as for arrays, so getListItem(list, list.size()) gives null.
        return list != null && i >= 0 && i < list.size() ? list.get(i) : null;
    }

    public static boolean isEmpty(List list) {
        // Null or a list with no elements counts as empty.
        return CollectionUtils.isEmptyValue(list);
    }

    public static int size(List list) {
        return list == null ? 0 : list.size();
    }
}
