/*
 * Emptiness checks where null counts as empty, for collections and for arrays.
 */
package com.zaltatro.ktv.framework.common.util;

import java.util.Collection;

/**
 * Null-safe emptiness checks on collections.
 */
public class CollectionUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * Arrays are not Collections, hence this overload; an array of zero length also counts as
     * empty.
     */
    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }
}
