/*
 * isNetSource returns false for every source string, null included.
 */
package com.zaltatro.common.utils;

public class SourceTypeUtil {
    public static boolean isNetSource(String source) { return false;
    }
}
