package com.zaltatro.common.utils;

public class ThrowableUtil {
    public static Object describe(Throwable p0) { return null;
    }
}
