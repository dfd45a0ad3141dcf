/*
 * Gives null-safe checks that a collection, map or array has at least one element, or that text
 * has at least one character; null and empty both yield false.
 */
package com.zaltatro.framework.common.utils;

import android.text.TextUtils;

import java.util.Collection;

/** Null-safe emptiness checks for lists and text. */
public final class ListUtil {
    private ListUtil() {
    }

    public static boolean isNotEmpty(Collection<?> list) {
        return list != null && !list.isEmpty();
    }

    public static boolean isNotEmpty(java.util.Map<?, ?> map) {
        return map != null && !map.isEmpty();
    }

    public static boolean isNotEmpty(Object[] array) {
        return array != null && array.length > 0;
    }

    /**
     * Gives the same answer as isNotEmpty for collections, under another name.
     */
    public static boolean hasItems(Collection<?> list) {
        return isNotEmpty(list);
    }

    public static boolean hasText(String text) {
        return !TextUtils.isEmpty(text);
    }
}
