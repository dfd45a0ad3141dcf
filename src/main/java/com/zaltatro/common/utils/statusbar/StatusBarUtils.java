package com.zaltatro.common.utils.statusbar;

import android.view.Window;

public class StatusBarUtils {
    public static void setDarkStatusBar(Window p0, Object p1) {
        StatusBarHelper.setDarkText(p0, p1);
    }

    public static void setLightStatusBar(Window p0, Object p1) {
        StatusBarHelper.setDarkText(p0, p1);
    }

    public static void setStatusBarColor(Object p0, int p1) {
    }
}
