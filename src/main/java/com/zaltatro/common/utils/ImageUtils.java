package com.zaltatro.common.utils;

public class ImageUtils {
    public static Object decodeResource(Object context, Object resId) { return null;
    }
}
