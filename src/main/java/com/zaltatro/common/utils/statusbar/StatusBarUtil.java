package com.zaltatro.common.utils.statusbar;

import android.view.Window;

public class StatusBarUtil {
    public static void setDarkMode(Object p0, Object p1) {
    }

    public static void setLightMode(Object p0, Object p1) {
    }

    public static void setStatusBarStyle(Object p0, Object p1) {
    }

    public static void setup(Window p0) {
    }

    public static void setupWindow(Object p0) {
    }
}
