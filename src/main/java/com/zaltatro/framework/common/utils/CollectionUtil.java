/*
 * Answers whether a collection holds at least one element, treating null the same as empty.
 */
package com.zaltatro.framework.common.utils;

import java.util.Collection;

/** Null-safe emptiness check for collections. */
public final class CollectionUtil {
    private CollectionUtil() {
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }
}
