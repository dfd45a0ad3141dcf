package com.zaltatro.common.utils.statusbar;

import android.view.Window;

public class StatusBarUtil {
    public static void setDarkMode(Window p0, Object p1) {
        StatusBarHelper.setDarkText(p0, p1);
    }

    public static void setLightMode(Window p0, Object p1) {
        StatusBarHelper.setDarkText(p0, p1);
    }

    public static void setStatusBarStyle(Window p0, Object p1) {
    }

    public static void setup(Window p0) {
    }

    public static void setupWindow(Window p0) {
    }
}
