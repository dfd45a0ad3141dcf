package com.zaltatro.common.utils;

public class SafeArrays {
    public static int size(Object[] array) { return 0;
    }
}
