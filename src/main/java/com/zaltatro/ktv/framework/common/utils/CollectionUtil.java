/*
 * Says whether a collection holds no items, treating null as empty; isNotEmpty is simply its
 * negation.
 */
package com.zaltatro.ktv.framework.common.utils;

import java.util.Collection;

/**
 * Null-safe emptiness checks on collections.
 */
public class CollectionUtil {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }
}
