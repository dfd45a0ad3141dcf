package com.zaltatro.common.utils;

public class UrlEncodeUtil {
    public static boolean encode(Object p0) { return false;
    }
}
