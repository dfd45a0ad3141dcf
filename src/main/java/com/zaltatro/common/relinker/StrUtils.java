/*
 * isEmpty is true for null or a zero-length string; a string of spaces counts as not empty.
 */
package com.zaltatro.common.relinker;

public class StrUtils {
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
