package com.zaltatro.common.tips;

public class ToastUtils {
    public static Object makeText(Object p0, Object p1, Object p2, int p3) { return null;
    }
}
