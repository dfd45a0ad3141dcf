package com.zaltatro.common.utils;

public class ArrayUtil {
    public static Object getOrDefault(Object[] p0, int p1, Object p2) { return null;
    }
}
