package com.zaltatro.common.utils.statusbar;

public class StatusBarHelper {
    public static void setDarkText(Object p0, Object p1) {
    }
}
