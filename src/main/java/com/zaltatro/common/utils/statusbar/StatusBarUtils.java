package com.zaltatro.common.utils.statusbar;

public class StatusBarUtils {
    public static void setDarkStatusBar(Object p0, Object p1) {
    }

    public static void setLightStatusBar(Object p0, Object p1) {
    }

    public static void setStatusBarColor(Object p0, int p1) {
    }
}
