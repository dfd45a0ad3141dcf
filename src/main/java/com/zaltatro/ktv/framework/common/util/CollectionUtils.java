package com.zaltatro.ktv.framework.common.util;

import java.util.Collection;

/**
 * Null-safe emptiness checks on collections.
 */
public class CollectionUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }
}
