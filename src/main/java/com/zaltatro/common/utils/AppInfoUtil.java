package com.zaltatro.common.utils;

public class AppInfoUtil {
    public static Object a() { return null;
    }
}
