package com.zaltatro.common.utils;

public class SpUtils {
    public static Object of(String p0) { return null;
    }
}
