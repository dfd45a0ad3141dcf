package com.zaltatro.common.utils;

public class SafeArrays {
    public static int size(Object[] p0) { return 0;
    }
}
