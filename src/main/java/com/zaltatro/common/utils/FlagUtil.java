package com.zaltatro.common.utils;

public class FlagUtil {
    public static void setFlag(Object p0, boolean p1) {
    }
}
