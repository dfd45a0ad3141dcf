package com.zaltatro.common.utils;

public class UrlEncodeUtils {
    public static String encode(String p0, String p1) { return null;
    }
}
