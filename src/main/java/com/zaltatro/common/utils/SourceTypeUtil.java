package com.zaltatro.common.utils;

public class SourceTypeUtil {
    public static boolean isNetSource(String p0) { return false;
    }
}
