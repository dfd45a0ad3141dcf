package com.zaltatro.common.utils;

public class StatusBarTextUtil {
    public static void setDarkMode(Object p0) {
    }

    public static void setLightMode(Object p0) {
    }
}
