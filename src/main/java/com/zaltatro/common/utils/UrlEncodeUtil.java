/*
 * encode answers false for every url, null included.
 */
package com.zaltatro.common.utils;

public class UrlEncodeUtil {
    public static boolean encode(String url) { return false;
    }
}
