package com.zaltatro.common.utils;

public class DensityUtil {
    public static int dip2px(Object p0, int p1) { return 0;
    }
}
