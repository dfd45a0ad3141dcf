/*
 * Whether a list has items is left wholly to CollectionUtils.isEmptyValue, negated.
 */
package com.zaltatro.common.utils;

import java.util.List;

public class ListUtil {
    public static boolean isNotEmpty(List list) {
        return !CollectionUtils.isEmptyValue(list);
    }
}
