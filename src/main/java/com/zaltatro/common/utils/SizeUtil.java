package com.zaltatro.common.utils;

public class SizeUtil {
    public static Object dp2px(Object p0, int p1) { return null;
    }
}
