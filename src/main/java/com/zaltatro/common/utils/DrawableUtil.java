package com.zaltatro.common.utils;

public class DrawableUtil {
    public static Object createStrokeDrawable(int p0, int p1, int p2, Object p3) { return null;
    }
}
