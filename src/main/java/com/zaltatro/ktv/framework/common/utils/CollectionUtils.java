package com.zaltatro.ktv.framework.common.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Null-safe checks on collections, splitting a list into pages and joining its items into text.
 */
public class CollectionUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    /** Splits the list into consecutive pages of at most size items; an empty list gives none. */
    public static <T> List<List<T>> splitList(List<T> list, int size) {
        List<List<T>> pages = new ArrayList<>();
        if (isEmpty(list) || size <= 0) {
            return pages;
        }
        for (int start = 0; start < list.size(); start += size) {
            pages.add(new ArrayList<>(list.subList(start, Math.min(start + size, list.size()))));
        }
        return pages;
    }

    /** Joins the formatted items with the separator; a null list gives an empty string. */
    public static <T> String join(String separator, List<T> list, Formatter<T> formatter) {
        StringBuilder builder = new StringBuilder();
        if (list == null) {
            return "";
        }
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                builder.append(separator);
            }
            T element = list.get(i);
            builder.append(formatter != null ? formatter.format(element) : element);
        }
        return builder.toString();
    }

    public interface Formatter<T> {
        Object format(T element);
    }
}
