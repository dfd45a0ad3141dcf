package com.zaltatro.common.utils;

public class RandomUtil {
    public static int randomIndex(Object p0, int p1) { return 0;
    }
}
