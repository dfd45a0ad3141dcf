package com.zaltatro.common.utils;

public class ImageUtils {
    public static Object decodeResource(Object p0, Object p1) { return null;
    }
}
