package com.zaltatro.common.utils;

/** Url-encoding (UTF-8) under the name some callers use. */
public class UrlUtils {

    public static String encode(String text) {
        return UrlUtil.encode(text);
    }
}
