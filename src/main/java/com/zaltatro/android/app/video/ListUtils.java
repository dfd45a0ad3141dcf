package com.zaltatro.android.app.video;

import java.util.List;

/**
 * Null-safe list reads for the kids lists.
 */
public class ListUtils {

    /** The item at index, or null when the list is null or too short. */
    public static <T> T getItem(List<T> list, int index) {
        if (list == null || index < 0 || index >= list.size()) {
            return null;
        }
        return list.get(index);
    }

    /** The first item, or null for a null or empty list. */
    public static <T> T pickFirst(List<T> list) {
        return getItem(list, 0);
    }

    /** The items joined by commas, for logs; "null" for a null list. */
    public static String toLogString(List<Integer> list) {
        if (list == null) {
            return "null";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                builder.append(',');
            }
            builder.append(list.get(i));
        }
        return builder.toString();
    }
}
