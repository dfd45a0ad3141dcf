/*
 * Bounds-checked reads from lists that answer null instead of throwing when the list is null,
 * empty or the index is out of range; a null element reads the same as a miss.
 */
package com.zaltatro.common.utils;

import java.util.ArrayList;
import java.util.List;

public class ListUtils {
    public static Object getItem(List list, int index) {
        return list != null && index >= 0 && index < list.size() ? list.get(index) : null;
    }

    public static Object getSafely(ArrayList list, int index) {
        return getItem(list, index);
    }

    public static <T> T pickFirst(List<T> items) {
        return items != null && !items.isEmpty() ? items.get(0) : null;
    }
}
