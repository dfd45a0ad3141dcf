package com.zaltatro.common.utils;

public class DpUtils {
    public static Object dpToPx(Object p0, int p1) { return null;
    }
}
