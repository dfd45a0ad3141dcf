package com.zaltatro.common.utils;

public class PrefsUtil {
    public static void setBoolean(Object p0, boolean p1) {
    }
}
