/*
 * encode answers null for any text and charset given.
 */
package com.zaltatro.common.utils;

public class UrlEncodeUtils {
    public static String encode(String text, String charset) { return null;
    }
}
