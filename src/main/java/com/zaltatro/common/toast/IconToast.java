package com.zaltatro.common.toast;

public class IconToast {
    public static Object makeText(Object p0, int p1, String p2, int p3) { return null;
    }
}
