package com.zaltatro.common.utils;

public class SourceTypeUtil {
    public static boolean isNetSource(Object p0) { return false;
    }
}
